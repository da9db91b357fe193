/*
 * Abstracts event, error and screen-view reporting away from any specific analytics SDK.
 */
package app.elvabex.shared.domain.port

/**
 * 分析服务端口 — 抽象具体分析SDK
 */
interface AnalyticsPort {
    fun logEvent(name: String, params: Map<String, Any> = emptyMap())
    fun logError(tag: String, message: String)
    fun logScreenView(screenName: String)
}
