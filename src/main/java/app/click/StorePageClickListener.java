/*
 * Click handler that opens a store search for icon pack apps by starting an ACTION_VIEW intent
 * from the context it was given.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StorePageClickListener implements View.OnClickListener {

    public final Context context;

    public StorePageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // If no app can handle the intent, the exception is only printed and the tap does nothing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=icon%20pack&c=apps")));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
