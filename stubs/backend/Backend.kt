// Stands in for the app's backend (not available): a small HTTP server on 127.0.0.1 answering
// every ApiService / SecureApiService path from an in-memory state and the request's form
// params, in the reply shape QdResponse reads: success with the payload in result (in data for
// the secure/ paths), a business error with status and msg, status 80001 while the login is
// expired; an unknown path gets 404, and the h5/ pages the replies link to are plain pages.
// Each area keeps its path -> handler table in its own file (chatGroupRoutes, withdrawRoutes,
// appRoutes): a new path goes into its area's table, a new area's table into [Backend.routes].
package backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/** A path's handler: gets the form params, returns the payload or throws [ApiError]. */
typealias Handler = (Map<String, String>) -> Any?

/** A business error: the reply has success false, this status and msg, and result if given. */
class ApiError(val status: Int, msg: String, val result: Any? = null) : Exception(msg)

/** The one user of the app: balance in yuan (two decimals); the name a WeChat bind gives. */
object User {
    const val uid = "10001"
    var name = "金手指"
    const val pic = ""
    var money: BigDecimal = BigDecimal("0.00")

    fun earn(amount: BigDecimal) {
        money = money.add(amount).setScale(2, RoundingMode.HALF_UP)
    }
}

object Backend {
    val routes: MutableMap<String, Handler> =
        ConcurrentHashMap(chatGroupRoutes + withdrawRoutes + appRoutes)

    /** While true every path answers status 80001 (the login expired). */
    @Volatile
    var loginExpired = false

    private val gson = Gson()
    private var server: HttpServer? = null

    /**
     * Starts the server once, on a free loopback port, and points the "backend.url" setting at
     * it; returns that URL. The start command and the tests call this before the first request.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { answer(it) }
                start()
            }
            System.setProperty("backend.url", "http://127.0.0.1:${server!!.address.port}/")
        }
        return System.getProperty("backend.url")
    }

    // A handler that throws anything but ApiError drops the connection without a reply.
    private fun answer(exchange: HttpExchange) = exchange.use {
        val path = it.requestURI.path.removePrefix("/")
        if (path.startsWith("h5/")) return it.reply("text/html", "<html><body><h3>${path.removeSurrounding("h5/", ".html")}</h3></body></html>")
        val handler = routes[path] ?: return it.sendResponseHeaders(404, -1)
        val params = it.requestBody.reader().readText().split('&').filter { pair -> pair.isNotEmpty() }
            .associate { pair -> pair.substringBefore('=').decoded() to pair.substringAfter('=', "").decoded() }
        val reply = try {
            if (loginExpired) throw ApiError(80001, "登录已过期，请重新登录")
            mapOf("success" to true, "status" to 200, (if (path.startsWith("secure/")) "data" else "result") to handler(params))
        } catch (e: ApiError) {
            mapOf("success" to false, "status" to e.status, "msg" to e.message, "result" to e.result)
        }
        it.reply("application/json", gson.toJson(reply))
    }

    private fun HttpExchange.reply(type: String, text: String) {
        val body = text.toByteArray()
        responseHeaders.add("Content-Type", "$type; charset=utf-8")
        sendResponseHeaders(200, body.size.toLong())
        responseBody.write(body)
    }

    private fun String.decoded() = URLDecoder.decode(this, "UTF-8")
}

/** A small random amount, 0.01 to 0.30 yuan. */
internal fun smallAmount(): BigDecimal = BigDecimal(Random.nextInt(1, 31)).movePointLeft(2)

/** Yuan as the app shows it: two decimals. */
internal fun BigDecimal.yuan(): String = setScale(2, RoundingMode.HALF_UP).toPlainString()
