package unnamed

import com.garveno.baic2.core.model.GazetteerPlace

/** Adds the places of the gazetteer's lines (name, latitude, longitude, tab-separated; # starts a comment). */
class PlaceCollector(private val places: MutableList<GazetteerPlace>) {
    fun add(line: String) {
        if (line.isBlank() || line.startsWith("#")) return
        val fields = line.split('\t')
        val latitude = fields.getOrNull(1)?.trim()?.toDoubleOrNull() ?: return
        val longitude = fields.getOrNull(2)?.trim()?.toDoubleOrNull() ?: return
        places.add(GazetteerPlace(fields[0].trim(), latitude, longitude))
    }
}
