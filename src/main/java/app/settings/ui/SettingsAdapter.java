/*
 * Builds the settings menu as three kinds of rows and routes taps on them to screens, overlay rows
 * and outside activities. getItemViewType picks a row kind from each SettingEntry's enabled and
 * visible flags, onCreateViewHolder builds the matching view tree in code, and onBindViewHolder
 * fills it and tags clickable rows with the entry's key. The two clickable holders read that tag
 * back on a tap and pass it to onItemAction. Every size comes from rowWidth and iconSize, and
 * iconColor and lineColor are hex strings without the leading #, which the code prepends.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.google.android.gms.internal.consent_sdk.zzc;
import com.alvaria.hitech.compactlauncher.Launcher;
import com.alvaria.hitech.compactlauncher.R;

import java.util.List;

import app.animation.PagerAnimationFragment;
import app.click.IconPackFragment;
import app.fontsettings.FontSettingsFragment;
import app.hidden.HiddenAppsFragment;
import app.home.SettingsFragment;
import app.keyboard.KeyboardListFragment;
import app.language.LanguageFragment;
import app.theme.ThemeFragment;
import app.util.AppPrefs;
import app.util.LauncherUtils;
import app.wallpaper2.WallpaperFragment2;
import app.weather2.WeatherFragment;
import passcode.LockedAppsFragment;

/**
 * RecyclerView adapter for the Settings menu list.
 *
 * Dispatches row clicks to the matching settings screen or action via
 * {@code onItemAction}.
 */
public final class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Each entry's flags choose its row kind, its title fills the text, its order is passed to
     * setImageResource as the icon's drawable id, and its key becomes the click action.
     */
    public List<SettingEntry> items;//Settings List
    public final Context context;
    public final Activity activity;
    public final int rowWidth;
    public final Typeface typeface;
    public final int textSize;
    public final int iconSize;
    public final int rowHeight;
    public final String textColor;
    public final String secondaryColor;
    public final String lineColor;
    public final String iconColor;
    public final AppPrefs host;// passed to the dark mode row; also resets the password flag


    /**
     * Public Constructor
     */
    public SettingsAdapter(List<SettingEntry> settingsEntry, Context context, Activity activity, int rowWidth,
                           Typeface typeface, int textSize, int iconSize, String textColor, String secondaryColor, String lineColor, String iconColor, AppPrefs settingsFragment) {
        this.items = settingsEntry;
        this.context = context;
        this.activity = activity;
        this.rowWidth = rowWidth;
        this.typeface = typeface;
        this.textSize = textSize;
        this.iconSize = iconSize;
        // Rows are one sixth of the width, e.g. rowWidth 720 gives rowHeight 120; section titles
        // use 70% of that, 84.
        this.rowHeight = rowWidth / 6;

        this.textColor = textColor;
        this.secondaryColor = secondaryColor;
        this.lineColor = lineColor;
        this.iconColor = iconColor;
        this.host = settingsFragment;
    }

    // Initlaise view
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a section title: a transparent row holding only a TextView padded by
        // iconSize on both sides, with a fixed A9A9A9 text colour that does not follow textColor.
        if (viewType == 0) {
            final LinearLayout layout = new LinearLayout(context);
            //set layout params: width- matchparent, height- 70% of the row height
            layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 70 * rowHeight / 100));
            layout.setGravity(Gravity.CENTER);
            layout.setBackgroundColor(Color.TRANSPARENT);

            final TextView title = new TextView(context);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            title.setPadding(iconSize, 0, iconSize, 0);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL);
            title.setLayoutParams(textParams);
            title.setGravity(Gravity.START);
            title.setBackgroundColor(Color.TRANSPARENT);
            LauncherUtils.styleTextView(title, 13, textSize, "A9A9A9", typeface, Typeface.NORMAL);

            layout.addView(title);
            return new TitleViewHolder(layout);
        } else if (viewType == -1) {
            // Type -1 is a plain row: the DividerArrowView is built with isTopLineItem false, so
            // only the chevron is drawn.
            final DividerArrowView layout = new DividerArrowView(context, rowWidth, rowHeight, lineColor, iconColor, false);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(rowWidth, rowHeight));
            // Right padding is 1.5 x iconSize; with rowWidth 720 and iconSize 48 the content ends
            // at x 648 while the chevron spans x 669 to 684.
            layout.setPadding(iconSize, 0, iconSize * 3 / 2, 0);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.setGravity(Gravity.CENTER);

            final ImageView icon = new ImageView(context);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
            imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            icon.setLayoutParams(imageParams);
            // Child order matters: the holders fetch the icon at index 0 and the label at index 1,
            // so reordering these addView calls breaks their casts.
            layout.addView(icon);
            // The icon is tinted with iconColor at full opacity, while the chevron uses the same
            // colour at half alpha.
            icon.setColorFilter(Color.parseColor("#" + iconColor));

            final TextView label = new TextView(context);
            // Weight 1 lets the label take the width left after the icon.
            label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            label.setPadding(iconSize, 0, 0, 0);
            label.setGravity(Gravity.START);

            LauncherUtils.styleTextView(label, 14, textSize, textColor, typeface, Typeface.NORMAL);
            layout.addView(label);

            return new PlainItemHolder(layout);
        } else {
            // Any other type, in practice 1, gets the same row with isTopLineItem true, so a rule
            // is also drawn along the bottom edge; its label is centred vertically instead of
            // start-aligned.
            final DividerArrowView layout = new DividerArrowView(context, rowWidth, rowHeight, lineColor, iconColor, true);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(rowWidth, rowHeight));
            layout.setPadding(iconSize, 0, iconSize * 3 / 2, 0);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.setGravity(Gravity.CENTER);

            final ImageView icon = new ImageView(context);
            icon.setLayoutParams(new RelativeLayout.LayoutParams(iconSize, iconSize));
            layout.addView(icon);
            icon.setColorFilter(Color.parseColor("#" + iconColor));

            final TextView label = new TextView(context);
            label.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setPadding(iconSize, 0, 0, 0);
            LauncherUtils.styleTextView(label, 14, textSize, textColor, typeface, Typeface.NORMAL);

            layout.addView(label);

            return new TopLineItemHolder(layout);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Flag order decides the type: enabled wins over visible (enabled true gives 0, only
        // visible gives -1, neither gives 1). onBindViewHolder repeats the same checks to choose
        // its cast, so the two must change together.
        if (items.get(position).enabled) {
            return 0;
        } else if (items.get(position).visible) {
            return -1;
        } else {
            return 1;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The holder's current adapter position is used instead of i, and NO_POSITION (-1) or a
        // position past a shrunken list is skipped rather than failing in get.
        int position = holder.getAdapterPosition();
        if ((items == null) || (position < 0) || (position >= items.size())) {
            return;
        }
        // Title rows get text only and no tag, since their holder has no click listener. Item rows
        // store the entry key under R.string.TAG_CLICK on itemView, the same view the holders'
        // onClick reads it from.
        if (items.get(position).enabled) {
            ((TitleViewHolder) holder).title.setText(items.get(position).title);
        } else if (items.get(position).visible) {
            ((PlainItemHolder) holder).label.setText(items.get(position).title);
            ((PlainItemHolder) holder).icon.setImageResource(items.get(position).order);
            ((PlainItemHolder) holder).itemView.setTag(R.string.TAG_CLICK, items.get(position).key);

        } else {
            ((TopLineItemHolder) holder).label.setText(items.get(position).title);
            ((TopLineItemHolder) holder).icon.setImageResource(items.get(position).order);
            ((TopLineItemHolder) holder).itemView.setTag(R.string.TAG_CLICK, items.get(position).key);
        }
    }

    @Override
    public final int getItemCount() {
        // items is dereferenced without a null check, so the list must be set before RecyclerView
        // asks for the count.
        return items.size();
    }

    /**
     * Dispatches a row key to its action. Matching is exact and case-sensitive; a key with no case
     * does nothing, and a null key throws NullPointerException from the string switch. Most cases
     * swap in a settings screen through LauncherUtils.showFragment; the rest show an overlay row
     * or start an outside activity.
     */
    public void onItemAction(String action) {
        switch (action) {
            //-------------------------------------------------------WALLPAPER SETTINGS START-------------------------------------------------------
            case "WALLPAPER": {
                LauncherUtils.showFragment(context, new WallpaperFragment2());
                break;
            }
            case "GALLERY": {
                // getRealMetrics gives the full display size including system bars, e.g. 1080 x
                // 2400, which becomes the crop aspect ratio on both paths.
                final DisplayMetrics displayMetrics = new DisplayMetrics();
                this.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

                final int screenWidth = displayMetrics.widthPixels;
                final int screenHeight = displayMetrics.heightPixels;
                // Outside the Launcher the older cropper library's builder starts the crop from
                // the activity itself, and break skips the Launcher path below.
                if (!(this.activity instanceof Launcher)) {
                    // SettingActivity takes the crop result itself (request 203) and sets the wallpaper.
                    com.theartofdev.edmodo.cropper.CropImage.activity().setGuidelines(com.theartofdev.edmodo.cropper.CropImageView.Guidelines.ON)
                            .setAspectRatio(screenWidth, screenHeight).start(this.activity);
                    break;
                }
                // In the Launcher the request goes through its permissionLauncher field as a
                // CropImageContractOptions with a null source uri.
                final Launcher ctx = (Launcher) this.activity;

                final CropImageOptions options = new CropImageOptions();
                final CropImageContractOptions cropRequest = new CropImageContractOptions(null, options);
                options.guidelines = CropImageView.Guidelines.ON;
                // crop to the screen's aspect ratio
                options.aspectRatioX = screenWidth;
                options.aspectRatioY = screenHeight;
                // fixAspectRatio keeps the crop frame locked to the screen ratio while the user
                // adjusts it.
                options.fixAspectRatio = true;

                ctx.permissionLauncher.launch(cropRequest);
                break;
            }
            case "ICONPACK": {
                LauncherUtils.showFragment(context, new IconPackFragment());
                break;
            }
            //-------------------------------------------------------WALLPAPER SETTINGS END--------------------------------------------------------

            //-------------------------------------------------------APPEARANCE/THEME SETTINGS START-----------------------------------------------
            case "THEME":
                LauncherUtils.showFragment(context, new ThemeFragment());
                break;
            case "DARK_MODE": {
                // Dark mode, notification and battery saver share one pattern: the static
                // SettingsFragment.overlay is emptied so it holds a single row, given a freshly
                // built row and made visible; when the overlay is null the tap is silently
                // ignored.
                if (SettingsFragment.overlay != null) {
                    SettingsFragment.overlay.removeAllViews();
                    SettingsFragment.overlay.addView(DarkModeRow.createDarkModeRow(context, rowWidth, typeface, iconSize, textSize, textColor, secondaryColor, host));
                    SettingsFragment.overlay.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "FONT_SIZE": {
                // FONT_SIZE passes 1 and FONT_TYPE passes 0 to the same fragment factory.
                LauncherUtils.showFragment(context, FontSettingsFragment.newInstance(1));
                break;
            }
            case "FONT_TYPE": {
                LauncherUtils.showFragment(context, FontSettingsFragment.newInstance(0));
                break;
            }
            case "LANGUAGE": {
                LauncherUtils.showFragment(context, new LanguageFragment());
                break;
            }
            case "TIME_FORMAT": {
                try {
                    Intent dateIntent = new Intent(Settings.ACTION_DATE_SETTINGS);
                    // NEW_TASK lets the start work even when context is not an Activity;
                    // resolveActivity skips the start when no date settings screen exists, and the
                    // catch covers any other failure.
                    dateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (context.getPackageManager().resolveActivity(dateIntent, 0) != null) {
                        context.startActivity(dateIntent);
                    }
                } catch (Exception e) {
                    // ignored: no date settings screen available
                }
                break;
            }
            //-------------------------------------------------------APPEARANCE/THEME SETTINGS END-------------------------------------------------
            //-------------------------------------------------------APP DRAWER SETTINGS START-------------------------------------------

            case "PAGER_ANIMATION": // OPEN PAGER ANIMATION FRAGMENT
                LauncherUtils.showFragment(context, new PagerAnimationFragment());
                break;

            case "PRIVACY": {
                try {
                    Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/privacy-policy/"));
                    // Failures such as no app to open the link are caught and only logged.
                    context.startActivity(urlIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case "PRIVACY_SETTINGS": {
                // show the consent SDK's privacy options form
                zzc.zza(activity).zzc().zze(activity, NoOpListener.INSTANCE);
                break;
            }
            case "LOCKED_APPS": {
                // The password-changed flag is cleared on every entry to the locked apps screen,
                // before the fragment is shown.
                host.setPasswordChanged(false);
                LauncherUtils.showFragment(context, new LockedAppsFragment());
                break;
            }
            case "HIDDEN_APPS": {
                LauncherUtils.showFragment(context, new HiddenAppsFragment());
                break;
            }
            case "NOTIFICATION": {
                if (SettingsFragment.overlay != null) {
                    SettingsFragment.overlay.removeAllViews();
                    SettingsFragment.overlay.addView(NotificationRow.createNotificationRow(context, activity, rowWidth, typeface, iconSize, textSize, textColor, secondaryColor));
                    SettingsFragment.overlay.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "REMOVE_ADS": // Remove Ads
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.publisher.hitech.compactlauncher.pro")));
                break;
            case "BATTERY_SAVER": {
                if (SettingsFragment.overlay != null) {
                    SettingsFragment.overlay.removeAllViews();
                    SettingsFragment.overlay.addView(BatterySaverRow.createBatterySaverRow(context, activity, rowWidth, typeface, iconSize, textSize, textColor, secondaryColor));
                    SettingsFragment.overlay.setVisibility(View.VISIBLE);
                }
                break;
            }
            case "FEEDBACK":
                try {
                    int sdkInt = Build.VERSION.SDK_INT;
                    StringBuffer body;
                    // From API 28 the body uses HTML line breaks, below it plain newlines; both
                    // carry the same fields, e.g. on API 30 the last line reads System Version :
                    // 30.
                    if (sdkInt >= 28) {
                        // API 28 and above: HTML body
                        body = new StringBuffer();
                        body.append("<html></br></br></br></br>---------------------------------------</br>");
                        body.append("Do not delete the following information. It will help us locate the problem.</br>");
                        body.append("---------------------------------------</br>");
                        body.append("Version Code: ");
                        body.append("12.0");
                        body.append("</br>");
                        body.append("Package Name: ");
                        body.append("com.publisher.hitech.compactlauncher");
                        body.append("</br>");
                        body.append("Phone: ");
                        body.append(Build.MANUFACTURER);
                        body.append(", ");
                        body.append(Build.MODEL);
                        body.append("</br>");
                        body.append("System Version : ");
                        body.append(sdkInt);
                        body.append("</br> </html>");
                    } else {
                        body = new StringBuffer();
                        body.append("\n\n\n---------------------------------------\n");
                        body.append("Do not delete the following information. It will help us locate the problem.\n");
                        body.append("---------------------------------------\n");
                        body.append("Version Code: ");
                        body.append("12.0");
                        body.append("\n");
                        body.append("Package Name: ");
                        body.append("com.publisher.hitech.compactlauncher");
                        body.append("\n");
                        body.append("Phone: ");
                        body.append(Build.MANUFACTURER);
                        body.append(", ");
                        body.append(Build.MODEL);
                        body.append("\n");
                        body.append("System Version : ");
                        body.append(sdkInt);
                        body.append("\n");
                    }
                    // SENDTO with a mailto uri limits the chooser to mail apps; subject, body and
                    // recipient are joined as query parameters, and the chooser only opens when
                    // some app resolves the intent.
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse("mailto:?subject=" + context.getResources().getString(R.string.feedback)
                            + ": " + context.getResources().getString(R.string.app_name) + "&body=" + body.toString()
                            + "&to=feedback@publisher.example"));
                    if (context.getPackageManager().resolveActivity(mailIntent, 0) != null) {
                        context.startActivity(Intent.createChooser(mailIntent,
                                context.getResources().getString(R.string.feedback)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "RATE_US":
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The market scheme needs a store app; without one startActivity throws and
                    // the catch just logs it.
                    i.setData(Uri.parse("market://details?id=com.publisher.hitech.compactlauncher"));
                    context.startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            //-------------------------------------------------------APP DRAWER SETTINGS END-------------------------------------------

            case "KEYBOARD":
                LauncherUtils.showFragment(context, new KeyboardListFragment());
                break;

            case "WEATHER":
                LauncherUtils.showFragment(context, new WeatherFragment());
                break;

        }
    }

    /**
     * Wraps a title row; child 0 is the TextView added in onCreateViewHolder.
     */
    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(LinearLayout titleLayout) {
            super(titleLayout);
            title = (TextView) titleLayout.getChildAt(0);
        }
    }

    /**
     * Holds a plain row's icon and label and handles its taps by reading the tag set in
     * onBindViewHolder and passing it to onItemAction.
     */
    public final class PlainItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView label;

        public PlainItemHolder(LinearLayout layout) {
            super(layout);

            icon = (ImageView) layout.getChildAt(0);
            label = (TextView) layout.getChildAt(1);
            layout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {

            String key = (String) v.getTag(R.string.TAG_CLICK);

            onItemAction(key);
        }
    }

    /**
     * Works like PlainItemHolder, but for rows built with the bottom rule.
     */
    public final class TopLineItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView label;

        public TopLineItemHolder(LinearLayout layout) {
            super(layout);
            icon = (ImageView) layout.getChildAt(0);
            label = (TextView) layout.getChildAt(1);
            layout.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {

            String key = (String) v.getTag(R.string.TAG_CLICK);

            onItemAction(key);
        }
    }
}
