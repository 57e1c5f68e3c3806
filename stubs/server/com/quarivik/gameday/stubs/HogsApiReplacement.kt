/*
 * STAND-IN, test side: a local replacement of the Hogs+ video API (https://api.plus.example/api/),
 * which can't be reached here. Own code written from the app's callers (HogsPlusApi, HogsRestClient):
 * the JDK's HttpServer on 127.0.0.1 with an ephemeral port answers every endpoint they call from the
 * JSON files in stubs/data/hogs (class path stubs/hogs), and serves the small media files that the
 * videos' stream_url and captions_url point at (files/...). "{api}" in the data stands for this
 * server's base URL.
 * Sign-in is a plain stand-in: the accounts of accounts.json sign in with their password and get a
 * JWT (HS256, with a key this server draws at start) whose exp lies token_ttl_seconds ahead; a wrong
 * password gets 401. Content calls need a valid, unexpired token that was not signed out; auth/refresh
 * takes an expired one within refresh_ttl_seconds of its issue. A video's access_granted comes from
 * the data alone: free videos, or an access_type that the signed-in account holds. Without access
 * the answer leaves stream_url and captions_url out.
 */
package com.quarivik.gameday.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class HogsApiReplacement private constructor(
    private val server: HttpServer,
    private val clock: () -> Long
) : AutoCloseable {
    val baseUrl = "http://127.0.0.1:${server.address.port}/api/"
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val signedOut = ConcurrentHashMap.newKeySet<String>()

    private class Status(val code: Int, message: String) : Exception(message)

    companion object {
        /** [clock] gives the server's time in milliseconds, the time its tokens are issued and judged by. */
        fun start(clock: () -> Long = System::currentTimeMillis): HogsApiReplacement {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val api = HogsApiReplacement(server, clock)
            server.createContext("/api/", api::handle)
            server.executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
            server.start()
            return api
        }
    }

    override fun close() {
        server.stop(0)
        (server.executor as ExecutorService).shutdown()
    }

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.removePrefix("/api/").trim('/')
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .map { it.split('=', limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") } }
                .groupBy({ it[0] }, { it.getOrElse(1) { "" } })
            var code = 200
            val answer: Any = try {
                answer(ex, path.split('/').map { URLDecoder.decode(it, "UTF-8") }, query)
                    ?: throw Status(404, "Not found")
            } catch (e: Status) {
                code = e.code
                JsonObject().apply { addProperty("message", e.message) }
            } catch (e: Exception) {
                code = 500
                JsonObject().apply { addProperty("message", e.toString()) }
            }
            val bytes = if (answer is ByteArray) answer else answer.toString().toByteArray()
            ex.responseHeaders.add("Content-Type", when {
                answer !is ByteArray -> "application/json; charset=utf-8"
                path.endsWith(".m3u8") -> "application/vnd.apple.mpegurl"
                path.endsWith(".vtt") -> "text/vtt"
                else -> URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
            })
            ex.sendResponseHeaders(code, if (ex.requestMethod == "HEAD") -1 else bytes.size.toLong())
            if (ex.requestMethod != "HEAD") ex.responseBody.write(bytes)
        } finally {
            ex.close()
        }
    }

    /** A JsonElement or ByteArray to send with 200, null for 404; a Status thrown for other codes. */
    private fun answer(ex: HttpExchange, path: List<String>, q: Map<String, List<String>>): Any? {
        val auth = ex.requestHeaders.getFirst("Authorization")
        if (ex.requestMethod == "POST") return when (path.joinToString("/")) {
            "auth/login" -> login(JsonParser.parseString(ex.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject)
            "auth/refresh" -> {
                val claims = claims(auth, refresh = true)
                signedOut += auth!!
                data(session(account(claims["sub"].asLong)))
            }
            "auth/logout" -> {
                claims(auth)
                signedOut += auth!!
                JsonObject().apply { addProperty("message", "Successfully logged out") }
            }
            else -> null
        }
        return when {
            path[0] == "files" -> javaClass.getResourceAsStream("/stubs/hogs/" + path.joinToString("/"))?.use { it.readBytes() }
            path == listOf("settings", "website_settings") -> load("website_settings")
            path.size == 2 && path[0] == "media" ->
                load("media")!!.asJsonArray.firstOrNull { it.asJsonObject["id"].asString == path[1] }?.let { data(it) }
            else -> {
                val user = account(claims(auth)["sub"].asLong)
                when {
                    path.size == 2 && path[0] == "pages" -> load("pages/${path[1]}")
                    path == listOf("menus") -> load("menus")
                    path == listOf("videos") -> data(videos(user, q))
                    path.size == 2 && path[0] == "videos" ->
                        load("videos")!!.asJsonArray.map { it.asJsonObject }.firstOrNull { it["slug"].asString == path[1] }
                            ?.let { data(video(user, it)) }
                    path == listOf("auth", "user") -> data(user(user))
                    path.size == 2 && path[0] == "accounts" ->
                        if (user["profile_id"].asString != path[1]) throw Status(403, "Forbidden")
                        else data(user["account"])
                    else -> null
                }
            }
        }
    }

    private fun login(body: JsonObject): JsonElement {
        if (body["sign"]?.asString?.matches(Regex("[0-9a-f]{64}")) != true) throw Status(422, "The sign field is invalid.")
        val user = load("accounts")!!.asJsonObject["accounts"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["email"].asString.equals(body["email"]?.asString, true) }
        if (user == null || user["password"].asString != body["password"]?.asString) throw Status(401, "Unauthorized")
        return data(session(user))
    }

    /** The user object of auth/login and auth/refresh: the account's public fields and a new token. */
    private fun session(user: JsonObject) = user(user).apply { addProperty("token", token(user["id"].asLong)) }

    private fun user(user: JsonObject) = JsonObject().apply {
        listOf("id", "name", "email", "role", "profile_id").forEach { add(it, user[it]) }
    }

    private fun account(id: Long) = load("accounts")!!.asJsonObject["accounts"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["id"].asLong == id } ?: throw Status(401, "Unauthorized")

    private fun ttl(name: String) = load("accounts")!!.asJsonObject[name].asLong

    private fun token(userId: Long): String {
        val now = clock() / 1000
        val header = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = b64(JsonObject().apply {
            addProperty("sub", userId)
            addProperty("iat", now)
            addProperty("nbf", now)
            addProperty("exp", now + ttl("token_ttl_seconds"))
            addProperty("jti", UUID.randomUUID().toString())
        }.toString().toByteArray())
        return "$header.$body.${sign("$header.$body")}"
    }

    /**
     * The claims of the request's bearer token. It must carry this server's signature and not be
     * signed out; it must be unexpired, or for a refresh, issued less than refresh_ttl_seconds ago.
     */
    private fun claims(auth: String?, refresh: Boolean = false): JsonObject {
        val parts = auth?.removePrefix("Bearer ")?.split('.')
        if (auth == null || !auth.startsWith("Bearer ") || parts?.size != 3 || auth in signedOut ||
            sign("${parts[0]}.${parts[1]}") != parts[2]) throw Status(401, "Unauthenticated.")
        val claims = JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        val now = clock() / 1000
        val valid = if (refresh) now < claims["iat"].asLong + ttl("refresh_ttl_seconds") else now < claims["exp"].asLong
        if (!valid) throw Status(401, if (refresh) "Token has expired and can no longer be refreshed" else "Token has expired")
        return claims
    }

    private fun sign(text: String) =
        b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }.doFinal(text.toByteArray()))

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    /** videos: categories[] (any shared), query (in title or description), order_by[field|direction], page, per_page. */
    private fun videos(user: JsonObject, q: Map<String, List<String>>): JsonArray {
        val field = q["order_by[field]"]?.first() ?: "published_at"
        val cmp = compareBy<JsonObject> { it[field]?.asString }
        val perPage = (q["per_page"]?.first()?.toIntOrNull() ?: 25).coerceAtLeast(1)
        val page = (q["page"]?.first()?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return JsonArray().apply {
            load("videos")!!.asJsonArray.map { it.asJsonObject }.filter { v ->
                val cats = v["categories"].asJsonArray.map { it.asString }
                q["categories[]"].orEmpty().let { wanted -> wanted.isEmpty() || wanted.any { it in cats } } &&
                    q["query"].orEmpty().all { w -> listOf("title", "description").any { v[it]?.asString.orEmpty().contains(w, true) } }
            }.sortedWith(if (q["order_by[direction]"]?.first().equals("asc", true)) cmp else cmp.reversed())
                .drop((page - 1) * perPage).take(perPage).forEach { add(video(user, it)) }
        }
    }

    /** One video as the API answers it for this account. */
    private fun video(user: JsonObject, v: JsonObject): JsonObject {
        val type = v["access_type"].asString
        val granted = type == "free" || user["access"].asJsonArray.any { it.asString == type }
        return JsonObject().apply {
            listOf("id", "slug", "title", "preview_url", "published_at", "created_at", "duration_string", "access_type")
                .forEach { add(it, v[it]) }
            add("categories", data(JsonArray().apply { v["categories"].asJsonArray.forEach { c -> add(JsonObject().apply { add("id", c) }) } }))
            add("content", JsonObject().apply { add("description", v["description"]) })
            addProperty("access_granted", granted)
            if (granted) {
                add("stream_url", v["stream_url"])
                add("captions_url", v["captions_url"])
            } else {
                addProperty("message", "Join Hogs+ to watch this video.")
            }
        }
    }

    private fun data(e: JsonElement) = JsonObject().apply { add("data", e) }

    /** Reads one data file, with its URLs pointing at this server. */
    private fun load(name: String): JsonElement? =
        javaClass.getResourceAsStream("/stubs/hogs/$name.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?.let { JsonParser.parseString(it.replace("{api}", baseUrl)) }
}
