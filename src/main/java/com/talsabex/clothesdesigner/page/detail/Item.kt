package com.talsabex.clothesdesigner.page.detail

/**
 * One sticker: id is its drawable resource, vip is 1 for stickers unlocked by a rewarded ad.
 */
data class Item(val name: String, val id: Int, val vip: Int)
