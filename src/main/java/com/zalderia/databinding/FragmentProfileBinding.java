/*
 * Binds a profile form whose root is a FrameLayout and exposes thirteen child views: five
 * text-input containers, five text fields, a scroll view, an extra-fields container and a save
 * button. bind runs one lookup per ID, storing the ID in id first and breaking out of the labelled
 * block on the first null. After the block, the code turns that ID into a resource name for a
 * NullPointerException. Only when all lookups pass is the root cast and the private constructor
 * called, which copies each argument into its field.
 */
package com.zalderia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the profile form. The root must be a FrameLayout, and all thirteen ids must be
 * present or bind throws.
 */
public final class FragmentProfileBinding implements ViewBinding {
    /**
     * getRoot returns this as a FrameLayout. It is the view passed to bind, after the cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * The five container fields share the type TextInputLayoutWithRightAlignError, so the compiler
     * cannot catch one container being used in place of another.
     */
    @NonNull
    public final TextInputLayoutWithRightAlignError birthdayContainer;

    @NonNull
    public final TextInputLayoutWithRightAlignError emailContainer;

    /**
     * bind checks only that this LinearLayout exists. Its children are not looked up or counted.
     */
    @NonNull
    public final LinearLayout extraFieldsContainer;

    /**
     * NestedScrollView extends FrameLayout, and findViewById also checks the view it is called on.
     * So this may be the root itself if the root carries the layout_profile ID.
     */
    @NonNull
    public final NestedScrollView layoutProfile;

    @NonNull
    public final TextInputLayoutWithRightAlignError nameContainer;

    @NonNull
    public final TextInputLayoutWithRightAlignError numberContainer;

    /**
     * Unlike the other four text fields, this is typed AppCompatEditText, so TextInputEditText
     * methods are not available on it without a cast.
     */
    @NonNull
    public final AppCompatEditText profileBirthdayText;

    @NonNull
    public final MaterialButton profileButtonSaveProfile;

    @NonNull
    public final TextInputEditText profileEmailText;

    @NonNull
    public final TextInputEditText profileNameText;

    @NonNull
    public final TextInputEditText profilePhoneText;

    @NonNull
    public final TextInputEditText profileSurnameText;

    @NonNull
    public final TextInputLayoutWithRightAlignError surnameContainer;

    /**
     * Parameter order matches the lookup order in bind. Several TextInputEditText and
     * TextInputLayoutWithRightAlignError parameters sit side by side, so a swapped argument
     * compiles without complaint.
     */
    private FragmentProfileBinding(@NonNull FrameLayout rootView,
                           @NonNull TextInputLayoutWithRightAlignError birthdayContainer,
                           @NonNull TextInputLayoutWithRightAlignError emailContainer,
                           @NonNull LinearLayout extraFieldsContainer,
                           @NonNull NestedScrollView layoutProfile,
                           @NonNull TextInputLayoutWithRightAlignError nameContainer,
                           @NonNull TextInputLayoutWithRightAlignError numberContainer,
                           @NonNull AppCompatEditText profileBirthdayText,
                           @NonNull MaterialButton profileSaveButton,
                           @NonNull TextInputEditText profileEmailText,
                           @NonNull TextInputEditText profileNameText,
                           @NonNull TextInputEditText profilePhoneText,
                           @NonNull TextInputEditText profileSurnameText,
                           @NonNull TextInputLayoutWithRightAlignError surnameContainer) {
        // The constructor runs no checks. It relies on bind having passed non-null views in the
        // order of its parameters.
        this.rootView = rootView;
        this.birthdayContainer = birthdayContainer;
        this.emailContainer = emailContainer;
        this.extraFieldsContainer = extraFieldsContainer;
        this.layoutProfile = layoutProfile;
        this.nameContainer = nameContainer;
        this.numberContainer = numberContainer;
        this.profileBirthdayText = profileBirthdayText;
        // The parameter profileSaveButton lands in the field profileButtonSaveProfile, so callers
        // use the longer name.
        this.profileButtonSaveProfile = profileSaveButton;
        this.profileEmailText = profileEmailText;
        this.profileNameText = profileNameText;
        this.profilePhoneText = profilePhoneText;
        this.profileSurnameText = profileSurnameText;
        this.surnameContainer = surnameContainer;
    }

    /**
     * Narrows ViewBinding's return type to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The thirteen lookups run in alphabetical order of their IDs, so when several views are
     * absent the message names the first in that order. For example, with name_container and
     * surname_container both missing, it names name_container.
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the error message can name the first missing view.
        int id;
        missingId: {
            id = R.id.birthday_container;
            // A view of another class under birthday_container throws ClassCastException here
            // instead of reaching the missing-view message.
            TextInputLayoutWithRightAlignError birthdayContainer = rootView.findViewById(id);
            if (birthdayContainer == null) {
                break missingId;
            }

            // CheckoutBinding looks up the same email_container and name_container ids. Each
            // lookup is limited to its own rootView tree, so the two layouts do not clash.
            id = R.id.email_container;
            TextInputLayoutWithRightAlignError emailContainer = rootView.findViewById(id);
            if (emailContainer == null) {
                break missingId;
            }

            id = R.id.extra_fields_container;
            LinearLayout extraFieldsContainer = rootView.findViewById(id);
            if (extraFieldsContainer == null) {
                break missingId;
            }

            id = R.id.layout_profile;
            NestedScrollView layoutProfile = rootView.findViewById(id);
            if (layoutProfile == null) {
                break missingId;
            }

            id = R.id.name_container;
            TextInputLayoutWithRightAlignError nameContainer = rootView.findViewById(id);
            if (nameContainer == null) {
                break missingId;
            }

            id = R.id.number_container;
            TextInputLayoutWithRightAlignError numberContainer = rootView.findViewById(id);
            if (numberContainer == null) {
                break missingId;
            }

            // The birthday field is an AppCompatEditText while the other text fields are
            // TextInputEditText. The layout's type must be assignable, or this assignment throws
            // ClassCastException.
            id = R.id.profile_birthday_text;
            AppCompatEditText profileBirthdayText = rootView.findViewById(id);
            if (profileBirthdayText == null) {
                break missingId;
            }

            // The id is profile_button_save_profile while the field is profileSaveButton. Renaming
            // the id in the layout means changing this constant, not the field.
            id = R.id.profile_button_save_profile;
            // A MaterialButton is required. A plain Button or any other view class under this ID
            // throws ClassCastException at this assignment.
            MaterialButton profileSaveButton = rootView.findViewById(id);
            if (profileSaveButton == null) {
                break missingId;
            }

            id = R.id.profile_email_text;
            TextInputEditText profileEmailText = rootView.findViewById(id);
            if (profileEmailText == null) {
                break missingId;
            }

            id = R.id.profile_name_text;
            TextInputEditText profileNameText = rootView.findViewById(id);
            if (profileNameText == null) {
                break missingId;
            }

            id = R.id.profile_phone_text;
            TextInputEditText profilePhoneText = rootView.findViewById(id);
            if (profilePhoneText == null) {
                break missingId;
            }

            id = R.id.profile_surname_text;
            TextInputEditText profileSurnameText = rootView.findViewById(id);
            if (profileSurnameText == null) {
                break missingId;
            }

            id = R.id.surname_container;
            TextInputLayoutWithRightAlignError surnameContainer = rootView.findViewById(id);
            if (surnameContainer == null) {
                break missingId;
            }

            // The FrameLayout cast is checked only here, after every lookup has passed.
            return new FragmentProfileBinding((FrameLayout) rootView, birthdayContainer, emailContainer,
                    extraFieldsContainer, layoutProfile, nameContainer, numberContainer,
                    profileBirthdayText, profileSaveButton, profileEmailText, profileNameText,
                    profilePhoneText, profileSurnameText, surnameContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown directly, so bind never returns null and the @NonNull on its
        // return holds.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
