/*
 * Holds one immutable snapshot of an agent setup wizard: the chosen provider preset, endpoint, key
 * and model, the fetched model list with its loading and error state, sampling settings, and save
 * progress. The mask constructor builds a starting snapshot that always opens at
 * WizardStep.PROVIDER with an empty key and an empty model list. copy derives the next snapshot
 * field by field, taking each value from its arguments or, where the field's mask bit is set, from
 * the old snapshot. Every field takes part in equals and hashCode, so two snapshots holding the
 * same values compare equal and hash alike.
 */
package unnamed;

import java.util.List;

public final class AgentWizardUiState {
    public final long editingId;
    public final WizardStep step;
    public final ProviderPreset preset;
    public final String name;
    public final String baseUrl;
    public final String apiKey;
    /**
     * Set only by the mask constructor, where it is true unless bit 64 is set.
     */
    public final boolean keyPrefilled;
    public final boolean detectedByKey;
    public final String model;
    public final List models;
    public final boolean modelsLoading;
    public final String modelsError;
    public final float temperature;
    /**
     * May be null: the mask constructor yields null when bit 8192 is set, and neither constructor
     * checks it.
     */
    public final Integer maxTokens;
    public final boolean reasoning;
    public final String systemPrompt;
    public final boolean saving;
    public final boolean saved;
    public final UiError error;

    // Bits set in mask select the default for the matching argument.
    public AgentWizardUiState(long editingId, ProviderPreset preset, String name, String baseUrl, String model, float temperature, Integer maxTokens, boolean reasoning, String systemPrompt, int mask) {
        // Bit values follow field order: 1 editingId (becomes 0), 4 preset, 8 name, 16 baseUrl,
        // 256 model, 4096 temperature (0.7), 8192 maxTokens (null), 16384 reasoning (false), 32768
        // systemPrompt (empty). step, apiKey, detectedByKey, models, modelsLoading, modelsError,
        // saving, saved and error always get fixed starting values. Example: mask 284 (4+8+16+256)
        // swaps in ProviderPreset.DEFAULT with its displayName, baseUrl and defaultModel and keeps
        // the other arguments; keyPrefilled is true because bit 64 is clear.
        this((mask & 1) != 0 ? 0L : editingId, WizardStep.PROVIDER, (mask & 4) != 0 ? ProviderPreset.DEFAULT : preset, (mask & 8) != 0 ? ProviderPreset.DEFAULT.displayName : name, (mask & 16) != 0 ? ProviderPreset.DEFAULT.baseUrl : baseUrl, "", (mask & 64) == 0, false, (mask & 256) != 0 ? ProviderPreset.DEFAULT.defaultModel : model, Constants.EMPTY_LIST, false, null, (mask & 4096) != 0 ? 0.7f : temperature, (mask & 8192) != 0 ? null : maxTokens, (mask & 16384) != 0 ? false : reasoning, (mask & 32768) != 0 ? "" : systemPrompt, false, false, null);
    }

    // Bits set in mask keep the current value of the matching field.
    public static AgentWizardUiState copy(AgentWizardUiState state, WizardStep step, ProviderPreset preset, String name, String baseUrl, String apiKey, String model, List models, boolean modelsLoading, String modelsError, float temperature, Integer maxTokens, boolean reasoning, String systemPrompt, boolean saving, UiError error, int mask) {
        // editingId and keyPrefilled have neither a mask bit nor an argument here, so copy can
        // never change them.
        long newEditingId = state.editingId;
        WizardStep newStep = (mask & 2) != 0 ? state.step : step;
        ProviderPreset newPreset = (mask & 4) != 0 ? state.preset : preset;
        String newName = (mask & 8) != 0 ? state.name : name;
        String newBaseUrl = (mask & 16) != 0 ? state.baseUrl : baseUrl;
        String newApiKey = (mask & 32) != 0 ? state.apiKey : apiKey;
        boolean newKeyPrefilled = state.keyPrefilled;
        // No argument supplies detectedByKey: with bit 128 clear the result is true, and with it
        // set the old value is kept. Example: a mask with every bit except 2 set changes only the
        // step, while a mask of 0 also turns detectedByKey and saved to true.
        boolean newDetectedByKey = (mask & 128) != 0 ? state.detectedByKey : true;
        String newModel = (mask & 256) != 0 ? state.model : model;
        List newModels = (mask & 512) != 0 ? state.models : models;
        boolean newModelsLoading = (mask & 1024) != 0 ? state.modelsLoading : modelsLoading;
        String newModelsError = (mask & 2048) != 0 ? state.modelsError : modelsError;
        float newTemperature = (mask & 4096) != 0 ? state.temperature : temperature;
        Integer newMaxTokens = (mask & 8192) != 0 ? state.maxTokens : maxTokens;
        boolean newReasoning = (mask & 16384) != 0 ? state.reasoning : reasoning;
        String newSystemPrompt = (mask & 32768) != 0 ? state.systemPrompt : systemPrompt;
        boolean newSaving = (mask & 65536) != 0 ? state.saving : saving;
        // saved follows the same rule as detectedByKey and becomes true unless bit 131072 is set.
        boolean newSaved = (mask & 131072) != 0 ? state.saved : true;
        UiError newError = (mask & 262144) != 0 ? state.error : error;
        // Each getClass call throws NullPointerException on null, so copy fails when the source
        // state or any resolved non-nullable field is null; modelsError, maxTokens and error may
        // stay null.
        state.getClass();
        newStep.getClass();
        newPreset.getClass();
        newName.getClass();
        newBaseUrl.getClass();
        newApiKey.getClass();
        newModel.getClass();
        newModels.getClass();
        newSystemPrompt.getClass();
        return new AgentWizardUiState(newEditingId, newStep, newPreset, newName, newBaseUrl, newApiKey, newKeyPrefilled, newDetectedByKey, newModel, newModels, newModelsLoading, newModelsError, newTemperature, newMaxTokens, newReasoning, newSystemPrompt, newSaving, newSaved, newError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentWizardUiState)) {
            return false;
        }
        AgentWizardUiState other = (AgentWizardUiState) obj;
        if (this.editingId != other.editingId) {
            return false;
        }
        if (this.step != other.step) {
            return false;
        }
        if (this.preset != other.preset) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.name, other.name)) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.baseUrl, other.baseUrl)) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.apiKey, other.apiKey)) {
            return false;
        }
        if (this.keyPrefilled != other.keyPrefilled) {
            return false;
        }
        if (this.detectedByKey != other.detectedByKey) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.model, other.model)) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.models, other.models)) {
            return false;
        }
        if (this.modelsLoading != other.modelsLoading) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.modelsError, other.modelsError)) {
            return false;
        }
        // Float.compare keeps equals consistent with hashing floats by value: two NaN temperatures
        // count as equal, while 0.0f and -0.0f do not.
        if (Float.compare(this.temperature, other.temperature) != 0) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.maxTokens, other.maxTokens)) {
            return false;
        }
        if (this.reasoning != other.reasoning) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.systemPrompt, other.systemPrompt)) {
            return false;
        }
        if (this.saving != other.saving) {
            return false;
        }
        if (this.saved != other.saved) {
            return false;
        }
        if (!NullSafeEquals.areEqual(this.error, other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into one running value in declaration order, multiplying by 31 between
        // steps; modelsError, maxTokens and error add 0 when null. Any field added to equals has
        // to be folded in here as well, or equal snapshots could hash differently.
        int idHash = Long.hashCode(this.editingId) * 31;
        int stepHash = (this.step.hashCode() + idHash) * 31;
        int textHash = Hash.mixObject(Hash.mixBoolean(Hash.mixBoolean(Hash.mixObject(Hash.mixObject(Hash.mixObject((this.preset.hashCode() + stepHash) * 31, this.name, 31), this.baseUrl, 31), this.apiKey, 31), 31, this.keyPrefilled), 31, this.detectedByKey), this.model, 31);
        int modelsHash = Hash.mixBoolean(Hash.mixList(this.models, textHash, 31), 31, this.modelsLoading);
        String modelsError = this.modelsError;
        int errorHash = (modelsHash + (modelsError == null ? 0 : modelsError.hashCode())) * 31;
        int temperatureHash = Errors.mixFloat(this.temperature, errorHash, 31);
        Integer maxTokens = this.maxTokens;
        int flagsHash = Hash.mixBoolean(Hash.mixBoolean(Hash.mixObject(Hash.mixBoolean((temperatureHash + (maxTokens == null ? 0 : maxTokens.hashCode())) * 31, 31, this.reasoning), this.systemPrompt, 31), 31, this.saving), 31, this.saved);
        UiError error = this.error;
        return flagsHash + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Produces text of the form AgentWizardUiState(editingId=..., step=..., ...), listing the
        // fields in declaration order.
        StringBuilder sb = new StringBuilder("AgentWizardUiState(editingId=");
        sb.append(this.editingId);
        sb.append(", step=");
        sb.append(this.step);
        sb.append(", preset=");
        sb.append(this.preset);
        sb.append(", name=");
        sb.append(this.name);
        Errors.appendFields(sb, ", baseUrl=", this.baseUrl, ", apiKey=", this.apiKey);
        sb.append(", keyPrefilled=");
        sb.append(this.keyPrefilled);
        sb.append(", detectedByKey=");
        sb.append(this.detectedByKey);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", models=");
        sb.append(this.models);
        sb.append(", modelsLoading=");
        sb.append(this.modelsLoading);
        sb.append(", modelsError=");
        sb.append(this.modelsError);
        sb.append(", temperature=");
        sb.append(this.temperature);
        sb.append(", maxTokens=");
        sb.append(this.maxTokens);
        sb.append(", reasoning=");
        sb.append(this.reasoning);
        sb.append(", systemPrompt=");
        sb.append(this.systemPrompt);
        sb.append(", saving=");
        sb.append(this.saving);
        sb.append(", saved=");
        sb.append(this.saved);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Rejects a null preset, name, baseUrl, model or systemPrompt with NullPointerException
     * through getClass. step, apiKey, models and the nullable fields are stored without a check.
     */
    public AgentWizardUiState(long editingId, WizardStep step, ProviderPreset preset, String name, String baseUrl, String apiKey, boolean keyPrefilled, boolean detectedByKey, String model, List models, boolean modelsLoading, String modelsError, float temperature, Integer maxTokens, boolean reasoning, String systemPrompt, boolean saving, boolean saved, UiError error) {
        preset.getClass();
        name.getClass();
        baseUrl.getClass();
        model.getClass();
        systemPrompt.getClass();
        this.editingId = editingId;
        this.step = step;
        this.preset = preset;
        this.name = name;
        this.baseUrl = baseUrl;
        this.apiKey = apiKey;
        this.keyPrefilled = keyPrefilled;
        this.detectedByKey = detectedByKey;
        this.model = model;
        this.models = models;
        this.modelsLoading = modelsLoading;
        this.modelsError = modelsError;
        this.temperature = temperature;
        this.maxTokens = maxTokens;
        this.reasoning = reasoning;
        this.systemPrompt = systemPrompt;
        this.saving = saving;
        this.saved = saved;
        this.error = error;
    }
}
