/*
 * Handles two buttons tied to the First activity. Action 0 opens this app's store page and shows a
 * toast when no app can handle market: URIs. Action 1 closes First through finishAffinity.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zaltavan.calculus1.First;

public final class MarketExitListener implements View.OnClickListener {
    public final int action;
    public final First target;



    public MarketExitListener (int action, First target)
    {
        this.action = action;
        this.target = target;
    }
    public final void onClick (View view) {
        switch (this.action)
        {
            case 0:
                String marketUri = "market://details?id=" + this.target.getPackageName();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));
                try {
                    this.target.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.target, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                // Finishes this activity and the ones below it in the current task that share its
                // affinity.
                this.target.finishAffinity();
                break;
            default:
                // Any other action number throws NullPointerException, which is what throwing null
                // does.
                throw null;
        }
    }
}
