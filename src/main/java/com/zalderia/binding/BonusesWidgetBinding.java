/*
 * Binds the layout_widget_bonuses layout, whose root is a ShadowView holding two LinearView
 * widgets, and exposes them as bonuses and widgetBonusesStars. inflate creates the view tree
 * without attaching it, adds it to the parent only when asked, and hands the root to bind. bind
 * requires both children to be present; the first one that is not found is reported by its
 * resource name in a NullPointerException.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.balance.LinearView;
import com.loopeer.shadow.ShadowView;
import androidx.viewbinding.ViewBinding;

public final class BonusesWidgetBinding implements ViewBinding {
    private final ShadowView rootView;
    public final LinearView bonuses;
    public final LinearView widgetBonusesStars;

    private BonusesWidgetBinding(
            ShadowView rootView,
            LinearView bonuses,
            LinearView bonusesStars) {
        this.rootView = rootView;
        this.bonuses = bonuses;
        this.widgetBonusesStars = bonusesStars;
    }

    @Override
    public ShadowView getRoot() {
        return rootView;
    }

    public static BonusesWidgetBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.layout_widget_bonuses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BonusesWidgetBinding bind(View rootView) {
        int id;
        // Nested checks take the place of break statements. Any null lookup falls out of the block
        // with id still set to the ID that failed. For example, a found widgetBonuses but an
        // absent widgetBonusesStars leaves id at R.id.widgetBonusesStars for the message below.
        missingId: {
            id = R.id.widgetBonuses;
            LinearView bonuses = rootView.findViewById(id);
            if (bonuses != null) {
                id = R.id.widgetBonusesStars;
                LinearView bonusesStars = rootView.findViewById(id);
                if (bonusesStars != null) {
                    return new BonusesWidgetBinding((ShadowView) rootView, bonuses, bonusesStars);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
