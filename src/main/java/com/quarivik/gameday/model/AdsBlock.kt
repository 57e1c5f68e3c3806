/*
 * A home block of type HBlockType.Ad that carries the URL of its ad.
 */
package com.quarivik.gameday.model

class AdsBlock(
  index: Float,
  var adsUrl: String,
) : HomeBlock(index, HBlockType.Ad) {
}
