/*
 * Both values are constant strings, returned unchanged on every call.
 */
package config

/**
 * 应用配置：关于我们页面展示的公司名称与备案号
 */
object AppConfig {
    fun getCompanyName(): String = "高考志愿科技有限公司"

    fun getIcpNumber(): String = "ICP备00000000号"
}
