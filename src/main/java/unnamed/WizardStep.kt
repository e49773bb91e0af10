package unnamed

/** The pages of the agent wizard, in order. */
enum class WizardStep { PROVIDER, CONNECTION, TUNING, PROMPT }
