package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zaltavan.calculus1.First;

/**
 * Two-button listener on First: case 0 opens this app's market page and case 1 leaves the app.
 */
public final class MarketExitListener implements View.OnClickListener {
    public final int action;
    public final Object target;



    public MarketExitListener (int action, Object target)
    {
        this.action = action;
        this.target = target;
    }
    public final void onClick (View view) {
        switch (this.action)
        {
            case 0:
                String marketUri = "market://details?id=" + ((First) this.target).getPackageName();
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(marketUri));
                try {
                    ((First) this.target).startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText((First) this.target, (CharSequence) ("Impossible to find an application for the market"), Toast.LENGTH_LONG).show();
                }
                break;
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            case 1:
                ((First) this.target).finishAffinity();
                break;
            // Any other action makes the click throw NullPointerException.
            default:
                throw null;
        }
    }
}
