package app.exception;

/// 需要捕获处理的错误,throwable
public class AppThrowable extends Throwable {
}
