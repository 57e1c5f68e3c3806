/*
 * Carries an optional username at a fixed index (default 0); two welcome sections are equal when
 * their usernames match, and two null usernames also count as equal.
 */
package com.quarivik.gameday.home

class WelcomeSection(val username:String?, val index:Int=0) : ContentSection(){
    override fun getType(): Int { return TYPE_WELCOME }

    override fun isEqual(other: ContentSection):Boolean {
        return if (other is WelcomeSection) {
            username == other.username
        } else false
    }

    override fun getCopy(): WelcomeSection { return this }

    override fun getBlockIndex(): Int { return index }
}
