package unnamed

import android.content.Context

/** Where the skills are kept: filesDir/skills/<id>/skill.yaml (BackgroundLoadCoroutine case 6 reads them). */
class SkillStore(@JvmField val context: Context)
