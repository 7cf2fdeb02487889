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
 * One listener type serves every button of the First screen. The case number picks the action, and
 * target must be a First or every click fails with ClassCastException.
 */
public final class FirstScreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int cases;


    public FirstScreenClickListener (int cases, Object target)
    {
        this.cases = cases;
        this.target = target;
    }
    public final void onClick (View view) {
        First activity;
        Intent intent;
        // Each case is one button of the First screen
        switch (this.cases) {
            case 0:
                intent = new Intent(((First) this.target), AppLevel.class);
                ((First) this.target).startActivity(intent);

                break;
            case 1:

                String marketUri = "market://details?id=" + ((First) this.target).getPackageName();
                Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse(marketUri));

                // With no app registered for the market: scheme, startActivity throws
                // ActivityNotFoundException, and the toast is shown instead of a crash.
                try {
                    activity = (First) this.target;
                    activity.startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText((First) this.target, (CharSequence) ("Impossible to find an application for the market"), Toast.LENGTH_LONG).show();
                }

                break;
            // Cases 2 to 8 open MainActivity with a number one below the case: case 2 passes 1 and
            // case 8 passes 7. A direct launch stores it as the "br" extra; otherwise
            // First.openWithExtra receives it.
            case 2:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 1);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 1);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 3:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 2);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 2);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 4:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 3);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 3);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 5:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 4);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 4);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 6:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 5);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 5);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 7:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 6);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 6);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 8:
                if (!((First) this.target).launchDirectly) {
                    First.openWithExtra((First) this.target, MainActivity.class, 7);
                } else {
                    intent = new Intent(((First) this.target), MainActivity.class);
                    intent.putExtra("br", 7);
                    ((First) this.target).startActivity(intent);
                }

                break;
            case 9:
                String subject = ((First) this.target).getString(R.string.title_share);
                // The body is the share title, a newline, then this package's Play Store page, so
                // subject and body both start with the same title.
                String shareText = "" + (((First) this.target).getString(R.string.title_share)) + "\n https://play.google.com/store/apps/details?id=" + ((First) this.target).getPackageName();

                intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", subject);
                intent.putExtra("android.intent.extra.TEXT", shareText);
                // 268435456 is 0x10000000, the value of Intent.FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                activity = (First) this.target;
                // The chooser asks the user for the receiving app on each share instead of using a
                // remembered default.
                activity.startActivity(Intent.createChooser(intent, (CharSequence) (activity.getString(R.string.title_share))));
                break;
            case 10:

                intent = new Intent((First) this.target, AppPlus.class);
                ((First) this.target).startActivity(intent);
                break;
            // A case outside 0 to 10 makes the click throw NullPointerException, because throw
            // null throws that.
            default:
                throw null;
        }

    }
}
