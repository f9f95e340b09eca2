/*
 * Immutable pair of flags with value equality, and a hash code that follows the same two fields.
 */
package unnamed;

public final class InputTextSuggestionState {
    public final boolean isCommittedByInputMethodEditor;
    public final boolean suggestionSelected;

    public InputTextSuggestionState(boolean isCommittedByInputMethodEditor, boolean suggestionSelected) {
        this.isCommittedByInputMethodEditor = isCommittedByInputMethodEditor;
        this.suggestionSelected = suggestionSelected;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputTextSuggestionState)) {
            return false;
        }
        InputTextSuggestionState inputTextSuggestionState = (InputTextSuggestionState) obj;
        // Two states are equal only when both flags match; an object of another class never
        // matches.
        return this.isCommittedByInputMethodEditor == inputTextSuggestionState.isCommittedByInputMethodEditor && this.suggestionSelected == inputTextSuggestionState.suggestionSelected;
    }

    public final int hashCode() {
        // Uses Boolean.hashCode (1231 for true, 1237 for false); for example, (true, false) gives
        // 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.suggestionSelected) + (Boolean.hashCode(this.isCommittedByInputMethodEditor) * 31);
    }

    public final String toString() {
        return "InputTextSuggestionState(isCommittedByInputMethodEditor=" + this.isCommittedByInputMethodEditor + ", suggestionSelected=" + this.suggestionSelected + ')';
    }
}
