package app.exception;

/// 编译时异常,Exception
public class AppException extends Exception{
}
