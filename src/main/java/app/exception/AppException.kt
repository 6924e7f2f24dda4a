package app.exception

/**
 * 业务异常，message 为服务器或网络给出的提示
 */
open class AppException(message: String) : Exception(message)

/**
 * 登录失效（401、403、422）
 */
class LoginExpiredException(message: String) : AppException(message)
