/*
 * Subclasses Gson's TypeToken so the full generic type ArrayList<NotifyMessage> is available at
 * runtime for deserializing a list.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;
import com.torlanix.data.model.NotifyMessage;

import java.util.ArrayList;

final class NotifyMessageListToken extends TypeToken<ArrayList<NotifyMessage>>
{
    private NotifyMessageListOperation operation;

    NotifyMessageListToken (NotifyMessageListOperation operation) {
        super();
        this.operation = operation;
    }
}
