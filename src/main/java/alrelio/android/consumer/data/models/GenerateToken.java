/*
 * Pairs a boolean ShowMessage flag with a Token value, both exposed through plain getters and
 * setters.
 */
package alrelio.android.consumer.data.models;

public class GenerateToken  {
    private boolean ShowMessage;
    private Token Token;

    public Token getToken() {
        return Token;
    }

    public void setToken(Token token) {
        Token = token;
    }
    public boolean isShowMessage() {
        return ShowMessage;
    }

    public void setShowMessage(boolean showMessage) {
        ShowMessage = showMessage;
    }


}
