package com.quarivik.gameday

import com.quarivik.gameday.data.rest.RestClient

/**
 * The calls run in order, so if "delivered" throws, "opened" is never sent.
 */
suspend fun reportPushFeedback(restClient: RestClient, id: String) {
    // мы получили пуш – сообщаем об этом rest-серверу
    restClient.pushFeedback(id, "delivered")
    // автоматически считаем, что его и прочитали
    restClient.pushFeedback(id, "opened")
}
