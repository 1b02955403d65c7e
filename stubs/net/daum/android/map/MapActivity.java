/*
 * Stand-in for the Daum Map SDK, which no registry serves: the base activity of a map screen.
 */
package net.daum.android.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
