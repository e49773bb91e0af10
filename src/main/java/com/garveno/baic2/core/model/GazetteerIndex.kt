package com.garveno.baic2.core.model

/** A place of the gazetteer: its name and coordinates. */
data class GazetteerPlace(val name: String, val latitude: Double, val longitude: Double)

/** The gazetteer's places by name (letter case ignored). */
class GazetteerIndex(places: List<GazetteerPlace>) {
    private val byName = places.associateBy { it.name.lowercase() }

    fun find(name: String): GazetteerPlace? = byName[name.trim().lowercase()]
}
