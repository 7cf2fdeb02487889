/*
 * Routes clicks from the First screen's buttons to other screens, to this app's store page or to a
 * share chooser, choosing by the case number fixed when the listener is built. Each button gets
 * its own instance holding that number and the First activity. That activity is the context for
 * every intent and also supplies the launchDirectly flag. Cases 2 to 8 open MainActivity with a
 * number one less than the case. They go either through First.openWithExtra or through a plain
 * intent with a "br" extra, depending on that flag.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zaltavan.calculus1.AppLevel;
import com.zaltavan.calculus1.AppPlus;
import com.zaltavan.calculus1.First;
import com.zaltavan.calculus1.MainActivity;
import com.zaltavan.calculus1.R;

/**
 * One listener type serves every button of the First screen. The case number picks the action.
 */
public final class FirstScreenClickListener implements View.OnClickListener {
    /**
     * Context for every intent, toast and string lookup; its launchDirectly field is read again on
     * each click, so changes to it after construction take effect.
     */
    public final First target;
    /**
     * Set once per button; only 0 to 10 are handled, anything else fails when clicked.
     */
    public final int cases;


    public FirstScreenClickListener (int cases, First target)
    {
        this.cases = cases;
        this.target = target;
    }
    public final void onClick (View view) {
        Intent intent;
        // Each case is one button of the First screen
        switch (this.cases) {
            case 0:
                intent = new Intent(this.target, AppLevel.class);
                this.target.startActivity(intent);

                break;
            case 1:

                // A market: URI asks the installed store app for this app's own page, keyed by the
                // package name.
                String marketUri = "market://details?id=" + this.target.getPackageName();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));

                // When no installed app handles market: URIs, startActivity throws
                // ActivityNotFoundException; the toast reports that instead of letting the click
                // crash the screen.
                try {
                    this.target.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.target, "Impossible to find an application for the market", Toast.LENGTH_LONG).show();
                }

                break;
            case 2:
                // Cases 2 to 8 all follow this shape and pass case minus one, so case 2 sends 1
                // and case 8 sends 7. With launchDirectly false the number goes to
                // First.openWithExtra; with it true it rides on the "br" extra of a direct intent.
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 1);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 1);
                    this.target.startActivity(intent);
                }

                break;
            case 3:
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 2);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 2);
                    this.target.startActivity(intent);
                }

                break;
            case 4:
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 3);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 3);
                    this.target.startActivity(intent);
                }

                break;
            case 5:
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 4);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 4);
                    this.target.startActivity(intent);
                }

                break;
            case 6:
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 5);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 5);
                    this.target.startActivity(intent);
                }

                break;
            case 7:
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 6);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 6);
                    this.target.startActivity(intent);
                }

                break;
            case 8:
                if (!this.target.launchDirectly) {
                    First.openWithExtra(this.target, MainActivity.class, 7);
                } else {
                    intent = new Intent(this.target, MainActivity.class);
                    intent.putExtra("br", 7);
                    this.target.startActivity(intent);
                }

                break;
            case 9:
                String subject = this.target.getString(R.string.title_share);
                // The body repeats the share title and appends a store-page link built from the
                // package name.
                String shareText = this.target.getString(R.string.title_share) + "\n https://play.google.com/store/apps/details?id=" + this.target.getPackageName();

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                intent.putExtra(Intent.EXTRA_TEXT, shareText);
                // The flag is set on the inner send intent, not on the chooser that wraps it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Wrapping in a chooser makes the system offer the app picker on every share,
                // titled with the same share string.
                this.target.startActivity(Intent.createChooser(intent, this.target.getString(R.string.title_share)));
                break;
            case 10:

                intent = new Intent(this.target, AppPlus.class);
                this.target.startActivity(intent);
                break;
            default:
                // Throwing null raises a NullPointerException, so an unhandled case number fails
                // at click time rather than doing nothing.
                throw null;
        }

    }
}
