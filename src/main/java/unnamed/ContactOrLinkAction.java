/*
 * Launches one of two activities when invoked. Action type 0 opens an email compose intent to a
 * fixed mail address, with a subject made of the payload followed by a fixed suffix. Any other
 * type opens the payload as a URI with a view intent. Both branches return the unit value.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class ContactOrLinkAction implements NullaryAction {
    public final Context context;
    public final String payload;
    public final byte actionType;

    public ContactOrLinkAction(Context context, String payload, byte actionType) {
        this.actionType = actionType;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Only the value 0 selects email, so every other byte value, including negative ones,
        // takes the view branch.
        return switch (this.actionType) {
            case 0 -> {
                var intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@mail.example"))
                        .putExtra(Intent.EXTRA_SUBJECT, this.payload + " 聯絡");
                ActivityStarter.start(this.context, intent);
                yield UnitValue.INSTANCE;
            }
            default -> {
                ActivityStarter.start(this.context, new Intent(Intent.ACTION_VIEW, Uri.parse(this.payload)));
                yield UnitValue.INSTANCE;
            }
        };
    }
}
