package app.di;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nl.bakkerswart.bakkerswart.R;

/**
 * Drives the collapsing app bar: points, title, save button and two styles (1 is big, any other
 * value is simple). It mirrors settings into state under Style, Title, PointsVisibility and
 * SaveVisibility.
 */
public final class PointsToolbar {
    public final ActionBar callback;
    public final Bundle state;
    public final View shopInfoView;
    public final AppBarLayout.OnOffsetChangedListener scrollListener;

    public String pointsSingular;

    // company name of the selected shop, shown in the shop info dialog
    public String companyName;

    // points label, empty means the donate label
    public String pointsLabel;

    // logo of the selected shop, shown in the shop info dialog
    public String logoUrl;

    // shop info message
    public CharSequence infoMessage;

    // current style of the toolbar
    public int style;

    // latest set currency
    public String currency;

    // points value
    public Double points;

    // on title click listener
    public View.OnClickListener titleClickListener;

    // save menu item, when available
    public View saveButton;

    // AppBarLayout
    public final AppBarLayout appBarLayout;
    // CollapsingToolbarLayout nested layout
    public final CollapsingToolbarLayout collapsingToolbar;
    // Toolbar
    public final Toolbar toolbar;
    // title textview of toolbar
    public TextView titleView;
    // current points view
    public final TextView pointsView;
    // container of points
    public final View pointsContainer;
    // warning view
    public final View warningView;

    /**
     * save and toolbar_title may be absent from appBar and are then kept as null. The other views
     * are looked up and cast directly.
     */
    public PointsToolbar(AppBarLayout appBar, ActionBar toolbarCallback) {
        appBarLayout = appBar;
        callback = toolbarCallback;

        // fetch all binding views
        View collapseToolbarView = appBarLayout.findViewById(R.id.collapsingLayout);
        Intrinsics.checkNotNullExpressionValue(
                collapseToolbarView,
                "appBarLayout.findViewById(R.id.collapsingLayout)"
        );
        collapsingToolbar = (CollapsingToolbarLayout) collapseToolbarView;
        View toolbarView = appBarLayout.findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(
                toolbarView,
                "appBarLayout.findViewById(R.id.toolbar)"
        );
        toolbar = (Toolbar) toolbarView;
        View pointView = appBarLayout.findViewById(R.id.points);
        Intrinsics.checkNotNullExpressionValue(
                pointView, "appBarLayout.findViewById(R.id.points)"
        );
        pointsView = (TextView) pointView;
        View pointsContainerView = appBarLayout.findViewById(R.id.pointsContainer);
        Intrinsics.checkNotNullExpressionValue(
                pointsContainerView,
                "appBarLayout.findViewById(R.id.pointsContainer)"
        );
        pointsContainer = pointsContainerView;
        View warningView = appBarLayout.findViewById(R.id.warning);
        Intrinsics.checkNotNullExpressionValue(
                warningView,
                "appBarLayout.findViewById(R.id.warning)"
        );
        this.warningView = warningView;
        View shopInfoView = appBarLayout.findViewById(R.id.shopInfo);
        Intrinsics.checkNotNullExpressionValue(
                shopInfoView,
                "appBarLayout.findViewById(R.id.shopInfo)"
        );
        this.shopInfoView = shopInfoView;
        saveButton = appBarLayout.findViewById(R.id.save);
        titleView = (TextView) appBarLayout.findViewById(R.id.toolbar_title);

        // base settings
        infoMessage = "";
        // Starts in big style, matching the big layout inflated below.
        style = 1;

        state = new Bundle();
        state.putInt("Style", 1);

        // set empty click listener
        titleClickListener = NoOpClickListener.INSTANCE;
        // text color of the points
        Resources resources = appBarLayout.getResources();
        pointsView.setTextColor(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                        resources.getColor(
                                R.color.points_foreground_color,
                                null
                        ) : resources.getColor(
                        R.color.points_foreground_color
                )
        );
        // Apply scale and alpha to the points container
        scrollListener = new AppBarScaleListener(this);

        // This listener stays attached for good; scrollListener is attached only through
        // setPointsVisible.
        AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarOffsetListener(this);

        // Sets titleView from the big layout, so it must precede any title use.
        inflateBigToolbar();
        // listen to offset changes of AppBarLayout
        appBarLayout.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * Removing first keeps scrollListener from being added twice on repeated calls.
     */
    public final void setPointsVisible(boolean visible) {
        // remove listener attached to scrollListener
        appBarLayout.removeOnOffsetChangedListener(scrollListener);

        // re-add it to the app bar
        if (visible) {
            appBarLayout.addOnOffsetChangedListener(scrollListener);
        }

        // GONE also frees the space the container took.
        pointsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        // save points visibility
        state.putBoolean("PointsVisibility", visible);
    }

    /**
     * An empty label resolves to the donate string; any other label is returned unchanged.
     */
    public final String resolvePointsLabel(String pointsLabel) {
        Intrinsics.checkNotNullParameter(pointsLabel, "pointsLabel");
        if (pointsLabel.length() == 0) {
            pointsLabel = appBarLayout.getContext()
                    .getString(R.string.points_donate);
            Intrinsics.checkNotNullExpressionValue(pointsLabel, "appBarLayout.context.getString(R.string.points_donate)");
        }
        return pointsLabel;
    }

    // choose the singular or plural label
    public final String pluralize(
            double points,
            boolean other,
            String currentPoints,
            String singular,
            String plural
    ) {
        // non-whole points always take the plural
        if (!other) {
            return currentPoints + ' ' + plural;
        } else {
            // Counts ending in 1, except those ending in 11, take the singular: 1, 21 and 101 are
            // singular; 11, 111 and 12 are plural.
            int itemCount = (int) points;
            boolean condition = itemCount % 10 == 1 && itemCount % 100 != 11;
            return currentPoints + ' ' +
                    ((condition) ? singular : plural);
        }
    }

    /**
     * With a currency set, points show with two decimals after the currency, and the singular and
     * plural labels are ignored.
     */
    public final void setPoints(double points, String pointsSingular, String pointsPlural) {
        String pointsText;

        // if a currency is set
        if (currency != null) {
            // %.2f uses the default locale; in a dot locale 12.5 gives 12.50 before the replace
            // call.
            String currentPoints = String.format("%.2f", points);
            Intrinsics.checkNotNullExpressionValue(currentPoints, "java.lang.String.format(format, *args)");
            currentPoints = StringsKt.replace(
                    currentPoints,
                    ".",
                    ",",
                    false
            );

            // the string value of the points
            pointsText = this.currency + ' ' + currentPoints;
        } else {
            // Whole values print with no decimals, others with one, rounded half up: 5.0 gives 5
            // and 5.25 gives 5.3. An empty pointsSingular uses R.string.points instead of
            // pluralize.
            boolean exactPoints = points == Math.rint(points);
            // Format the points to display user's points without decimal point if there are no decimal digits, one if there are
            String currentPoints = String.format(exactPoints ? "%.0f" : "%.1f", points);
            Intrinsics.checkNotNullExpressionValue(currentPoints, "java.lang.String.format(format, *args)");

            // the string value of the points
            pointsText = pointsSingular.length() == 0 ?
                    formatPoints(currentPoints) :
                    pluralize(
                            points,
                            exactPoints,
                            currentPoints,
                            pointsSingular,
                            pointsPlural
                    );
        }
        // set text with formatted points
        pointsView.setText(pointsText);
    }

    // return string resource
    public final String formatPoints(String points) {
        // R.string.points must accept one format argument, the formatted points.
        String formatted = appBarLayout.getContext().getResources().getString(R.string.points, points);
        Intrinsics.checkNotNullExpressionValue(formatted, "appBarLayout.context.resources.getString(R.string.points, value)");
        return formatted;
    }

    public final String getPointsLabel() {
        // Null when no label was set; an empty label becomes the donate label.
        return (pointsLabel != null) ? resolvePointsLabel(pointsLabel) : null;
    }

    public final void setSaveClickListener(View.OnClickListener listener) {
        // check if view is available
        if (saveButton != null) {
            saveButton.setOnClickListener(listener);
        }
    }

    /**
     * visibility is a View visibility constant; it is stored in state even when no save view
     * exists.
     */
    public final void setSaveVisibility(int visibility) {
        // check if view is available
        if (saveButton != null) {
            saveButton.setVisibility(visibility);
        }
        // save button visibility
        state.putInt("SaveVisibility", visibility);
    }

    // sets style of toolbar
    public final void setStyle(int style) {
        // The old title and save views are removed first, so later lookups by id find the newly
        // inflated ones.
        ViewGroup toolbarGroup = this.toolbar;
        toolbarGroup.removeView(titleView);
        toolbarGroup.removeView(saveButton);
        if (style == 1) {
            // global layout height modifier
            ViewGroup.LayoutParams mainLayout = collapsingToolbar.getLayoutParams();
            // Fixed expanded height for big style; simple style uses WRAP_CONTENT.
            mainLayout.height = appBarLayout
                    .getContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.toolbar_expanded_points);

            // remove nav icon
            toolbar.setNavigationIcon(null);
            // inflate big layout
            inflateBigToolbar();
            // show shop info view only if there is an info message specified
            shopInfoView.setVisibility(StringsKt.isBlank(infoMessage) ? View.GONE : View.VISIBLE);
            shopInfoView.setOnClickListener(new ToolbarClickListener(this, 0));
            // set click listener for the title
            if (titleView != null) {
                titleView.setText(getTitle());
                titleView.setOnClickListener(titleClickListener);
            }
        } else {
            // global layout height modifier
            ViewGroup.LayoutParams mainLayout = collapsingToolbar.getLayoutParams();
            mainLayout.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // simple layout
            LayoutInflater.from(appBarLayout.getContext()).inflate(
                    R.layout.layout_toolbar_simple,
                    toolbar,
                    true
            );
            // set binding
            View save = appBarLayout.findViewById(R.id.save);
            // Re-read after inflating the simple layout, since the earlier views were removed.
            saveButton = save;
            titleView = appBarLayout.findViewById(R.id.toolbar_title);

            // show the title without click listener
            if (titleView != null) {
                titleView.setText(getTitle());
                titleView.setVisibility(View.VISIBLE);
                titleView.setOnClickListener(null);
            }
            // reset stuff
            setPointsVisible(false);
            // the shop info belongs to the big style only
            shopInfoView.setVisibility(View.GONE);
            // resources
            Resources resources = appBarLayout.getContext().getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "appBarLayout.context.resources");
            // set icon
            Drawable drawable = resources.getDrawable(
                    R.drawable.ic_back,
                    resources.newTheme()
            );
            toolbar.setNavigationIcon(drawable);
            // The description gives the back icon a spoken label.
            toolbar.setNavigationContentDescription(resources.getString(R.string.back));

            // set click listener for back button
            toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 1));
        }
        // save style to bundle
        this.style = style;
        // Style is recorded after the layout switch is complete.
        state.putInt("Style", style);
    }

    public final String getTitle() {
        return state.getString("Title");
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // large toolbar
        if (style == 1) {
            // set title
            callback.setTitle(null);
            // titleView may be null when the layout has no toolbar_title.
            if (titleView != null) {
                titleView.setText(title);
            }
        } else {
            // set title
            callback.setTitle(null);
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        // save title to bundle
        state.putString("Title", title);
    }

    /**
     * Appends the big layout to toolbar and re-reads titleView and saveButton; setStyle removes
     * the old title and save views before calling this.
     */
    public final void inflateBigToolbar() {
        // large toolbar
        LayoutInflater.from(appBarLayout.getContext()).inflate(
                R.layout.layout_toolbar_big,
                toolbar,
                true
        );
        // title (textview)
        View titleViewCandidate = appBarLayout.findViewById(R.id.toolbar_title);
        // Null if the big layout has no toolbar_title.
        titleView = (TextView) titleViewCandidate;
        // The big layout has no save view, so saveButton no longer names the removed one.
        saveButton = appBarLayout.findViewById(R.id.save);
    }
}
