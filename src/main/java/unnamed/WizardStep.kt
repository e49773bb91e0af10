package unnamed

/** The steps of the agent wizard, in the order it walks them (back goes one step up this list). */
enum class WizardStep {
    PROVIDER,
    CONNECTION,
    TUNING,
    PROMPT,
}
