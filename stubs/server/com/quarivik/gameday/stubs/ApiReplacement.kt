/*
 * STAND-IN, test side: a local replacement of the app's main API (https://mobile.gameday.example/api/),
 * which can't be reached here. Own code written from the app's callers (ArkansasAPI, RestClient):
 * the JDK's HttpServer on 127.0.0.1 with an ephemeral port answers every endpoint they call from the
 * JSON files in stubs/data/api (class path stubs/api), filtering, sorting and paging them itself.
 * In the data, a string that starts with "today", "today+3" or "today-2" starts with that day's date
 * (yyyy-MM-dd) counted from the day of the request, and "{api}" stands for this server's base URL.
 * Events, news and podcasts name their sports by id and events their season by id; the answers carry
 * the sport objects of config.json and the season objects of seasons.json in their place.
 */
package com.quarivik.gameday.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

private typealias Query = Map<String, List<String>>

class ApiReplacement private constructor(private val server: HttpServer) : AutoCloseable {
    val baseUrl = "http://127.0.0.1:${server.address.port}/api/"
    private val posted = CopyOnWriteArrayList<String>()

    /** Bodies POSTed to pushes/feedback, in order. */
    val feedback: List<String> get() = posted.toList()

    companion object {
        private val TODAY = Regex("\"today([+-]\\d+)?")

        fun start(): ApiReplacement {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            val api = ApiReplacement(server)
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
            val answer = try {
                answer(ex, path, ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                    .map { it.split('=', limit = 2).map { s -> URLDecoder.decode(s, "UTF-8") } }
                    .groupBy({ it[0] }, { it.getOrElse(1) { "" } }))
            } catch (e: Exception) {
                e
            }
            val code = when (answer) { null -> 404; is Exception -> 500; else -> 200 }
            val bytes = when (answer) {
                null -> """{"message":"Not found"}""".toByteArray()
                is Exception -> """{"message":${Gson().toJson(answer.toString())}}""".toByteArray()
                is ByteArray -> answer
                else -> answer.toString().toByteArray()
            }
            ex.responseHeaders.add("Content-Type", if (answer is ByteArray)
                URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
            else "application/json; charset=utf-8")
            if (ex.requestMethod == "HEAD") {
                ex.sendResponseHeaders(code, -1)
            } else {
                ex.sendResponseHeaders(code, bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
        } finally {
            ex.close()
        }
    }

    /** A JsonElement or ByteArray to send with 200, or null for 404. */
    private fun answer(ex: HttpExchange, path: String, q: Query): Any? {
        val id = path.substringAfterLast('/')
        if (ex.requestMethod == "POST") {
            if (path != "pushes/feedback") return null
            posted += ex.requestBody.readBytes().toString(Charsets.UTF_8)
            return JsonObject().apply { addProperty("success", true) }
        }
        return when {
            path.startsWith("files/") -> javaClass.getResourceAsStream("/stubs/api/$path")?.use { it.readBytes() }
            path == "config" || path == "seasons" -> load(path)
            path == "events" -> page(q, sorted(q, "meta_game_date", "asc", items("events").filter {
                hits(q["sports[]"], ids(it["sport_categories"])) &&
                    hits(q["seasons[]"], listOf(it["season"].asJsonObject["id"].asString)) && inDates(q, it)
            }))
            path.startsWith("events/") -> one(items("events"), id)
            path == "news" -> page(q, sorted(q, "post_date", "desc", items("news").filter { n ->
                hits(q["sports[]"], ids(n["sport_categories"])) && hits(q["categories[]"], ids(n["categories"])) &&
                    inDates(q, n) && q["post_format"].orEmpty().all { it == n["post_format"]?.asString } &&
                    q["query"].orEmpty().all { w -> listOf("title", "excerpt").any { n[it]?.asString.orEmpty().contains(w, true) } }
            }))
            path.startsWith("news/") -> one(items("news"), id)
            path == "podcasts/audios" -> page(q, sorted(q, "post_date", "desc", items("podcasts")))
            path.startsWith("podcasts/audios/") -> one(items("podcasts"), id)
            path.startsWith("stats/wmt/") -> load("wmt-stats")!!.asJsonObject[URLDecoder.decode(id, "UTF-8")]
            path == "records" -> JsonObject().apply {
                add("records", items("records").firstOrNull {
                    it["season_id"].asString == q["season_id"]?.first() && it["sport_id"].asString == q["sport_id"]?.first()
                }?.get("records"))
            }
            path == "rosters" -> page(q, sorted(q, "menu_order", "asc", items("rosters").filter { p ->
                p["sport_id"].asString == q["sport_id"]?.first() && hits(q["roster_type[]"], listOf(p["roster_type"].asString)) &&
                    p["season_profiles"].asJsonArray.any { it.asJsonObject["season_id"].asString == q["season_id"]?.first() }
            }))
            path.startsWith("custom-pages/") && '/' !in path.removePrefix("custom-pages/") -> load("pages/$id")
            else -> null
        }
    }

    /** Reads one data file, with its dates made for today and its URLs pointing at this server. */
    private fun load(name: String): JsonElement? {
        val text = javaClass.getResourceAsStream("/stubs/api/$name.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: return null
        val today = LocalDate.now()
        return JsonParser.parseString(TODAY.replace(text.replace("{api}", baseUrl)) {
            "\"" + today.plusDays(it.groupValues[1].removePrefix("+").ifEmpty { "0" }.toLong())
        })
    }

    /** The items of a data file, with sport and season ids replaced by their objects. */
    private fun items(name: String): List<JsonObject> {
        val sports = load("config")!!.asJsonObject["sports"].asJsonArray.associateBy { it.asJsonObject["id"].asString }
        val seasons = load("seasons")!!.asJsonObject["data"].asJsonArray.associateBy { it.asJsonObject["id"].asString }
        return load(name)!!.asJsonArray.map { e ->
            e.asJsonObject.apply {
                get("sport_categories")?.let { ids -> add("sport_categories", JsonArray().apply { ids.asJsonArray.forEach { add(sports[it.asString]) } }) }
                get("season")?.takeIf { it.isJsonPrimitive }?.let { add("season", seasons[it.asString]) }
            }
        }
    }

    private fun ids(list: JsonElement?) = list?.asJsonArray?.map { it.asJsonObject["id"].asString }.orEmpty()

    /** True when the filter is absent or shares a value with the item's. */
    private fun hits(wanted: List<String>?, values: List<String>) = wanted.isNullOrEmpty() || wanted.any { it in values }

    /** date_from and date_to are inclusive bounds on the item's day. */
    private fun inDates(q: Query, item: JsonObject): Boolean {
        val day = item["date"].asString.take(10)
        return q["date_from"].orEmpty().all { day >= it } && q["date_to"].orEmpty().all { day <= it }
    }

    /** order_by[field] (meta_game_date and post_date are the item's date) and order_by[ordering]. */
    private fun sorted(q: Query, field: String, ordering: String, items: List<JsonObject>): List<JsonObject> {
        val keys = when (val f = q["order_by[field]"]?.first() ?: field) {
            "meta_game_date" -> listOf("date", "time")
            "post_date" -> listOf("date")
            else -> listOf(f)
        }
        val cmp = compareBy<JsonObject>(*keys.map { k ->
            { o: JsonObject -> o[k]?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.let { if (it.isNumber) it.asDouble else it.asString } }
        }.toTypedArray())
        return items.sortedWith(if ((q["order_by[ordering]"]?.first() ?: ordering).equals("desc", true)) cmp.reversed() else cmp)
    }

    /** One page of the items (page from 1, per_page 10 unless given) with meta.pagination. */
    private fun page(q: Query, items: List<JsonObject>): JsonObject {
        val perPage = (q["per_page"]?.first()?.toIntOrNull() ?: 10).coerceAtLeast(1)
        val page = (q["page"]?.first()?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val data = items.drop((page - 1) * perPage).take(perPage)
        return JsonObject().apply {
            add("data", JsonArray().apply { data.forEach(::add) })
            add("meta", JsonObject().apply {
                add("pagination", Gson().toJsonTree(mapOf("total" to items.size, "count" to data.size, "per_page" to perPage,
                    "current_page" to page, "total_pages" to maxOf(1, (items.size + perPage - 1) / perPage))))
            })
        }
    }

    private fun one(items: List<JsonObject>, id: String) =
        items.firstOrNull { it["id"].asString == id }?.let { JsonObject().apply { add("data", it) } }
}
