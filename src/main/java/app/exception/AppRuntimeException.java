/*
 * Unchecked exception whose only constructor passes its message on to RuntimeException.
 */
package app.exception;

/// 运行时异常
public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) {
        super(message);
    }
}
