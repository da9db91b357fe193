/*
 * Abstracts debug, error and warning logs; only error logs accept an optional throwable.
 */
package app.elvabex.shared.domain.port

/**
 * 日志端口 — 抽象具体日志实现，具体实现由外部注入。
 */
interface LoggerPort {
    fun d(tag: String, message: String)
    fun e(tag: String, message: String, throwable: Throwable? = null)
    fun w(tag: String, message: String)
}
