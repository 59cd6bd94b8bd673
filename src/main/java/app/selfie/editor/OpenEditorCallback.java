package app.selfie.editor;

import android.content.Intent;

import andro.technologies.virat.kholi.selfie.circketer.celebrity.kholi.wallpapers.photo.editor.R;

import app.selfie.grid.AdManager;
import c.c.b.a.a.c_2;
import main.javafile.classes.SelectImageActivity;

/**
 * Once the interstitial is done: opens the editor with intent, slides it in and asks for the next
 * interstitial.
 */
public class OpenEditorCallback implements c_2 {
    public SelectImageActivity activity;
    public Intent intent;

    public OpenEditorCallback(SelectImageActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void m() {
        // The intent is started as given, with nothing added here.
        activity.startActivity(intent);
        // Must follow startActivity to animate that transition.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // Replaces AdManager's interstitial with a new one for the next screen change; the
        // application context keeps this activity out of it.
        AdManager.loadInterstitial(
                activity.getApplicationContext(),
                activity.getApplicationContext().getResources().getString(R.string.admob_interstitial1)
        );
    }
}
