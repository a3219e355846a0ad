/*
 * Click handler that passes its fragment's launcher to LauncherUtils.popFragment whenever the view
 * it is attached to is clicked.
 */
package app.language;

import android.view.View;

import app.util.LauncherUtils;

public final class BackClickListener implements View.OnClickListener {
  public final LanguageFragment fragment;

  public BackClickListener(LanguageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    LauncherUtils.popFragment(fragment.launcher);
  }
}
