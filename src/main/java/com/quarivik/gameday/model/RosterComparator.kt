/*
 * Orders roster people by number, then by full name. A null person, number or name counts as 0 or
 * empty text, so someone with no number sorts before number 7.
 */
package com.quarivik.gameday.model

import java.util.Comparator

class RosterComparator : Comparator<RosterPerson> {
    override fun compare(person1: RosterPerson?, person2: RosterPerson?): Int {
        val person1Number = person1?.number ?: 0
        val person2Number = person2?.number ?: 0
        return if (person1Number == person2Number) {
            val p1Name = person1?.fullName ?: ""
            val p2Name = person2?.fullName ?: ""
            p1Name.compareTo(p2Name)
        } else {
            person1Number.compareTo(person2Number)
        }
    }
}
