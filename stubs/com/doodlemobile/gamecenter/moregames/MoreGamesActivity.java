package com.doodlemobile.gamecenter.moregames;

import android.app.Activity;

/**
 * Stand-in for the cross-promotion service's more-games screen, which is not available here: an
 * empty activity.
 */
public class MoreGamesActivity extends Activity {
}
