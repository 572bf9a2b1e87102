/*
 * Holds every view of the registration form: the scroll view, app bar, nested toolbar binding and
 * register action, plus families of fields named after one form entry, such as tvCity, cityLayout
 * and groupCity. Most inputs are TextInputLayouts; gender is a RadioGroup, language a spinner and
 * the birthdate a TextView. A ConstraintLayout Group applies its visibility to every view it
 * references, so it acts on an entry as a whole. Several arguments are renamed on assignment, and
 * callers use the field name, not the argument name.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import nl.ralrotia.loyalty.ui.TextInputLayout;

/**
 * holds the views of one layout; every field is final, set once in the constructor, with no other
 * logic
 */
public final class RegisterBinding {
   /**
    * gets the rootView argument, not a parameter of the same name
    */
   @NonNull
   public final CoordinatorLayout coordinator;

   /**
    * Filled from the address1 argument; the Layout suffix exists only on the field.
    */
   @NonNull
   public final TextInputLayout address1Layout;

   @NonNull
   public final TextInputLayout address2Layout;

   @NonNull
   public final AppBarLayout appBarLayout;

   /**
    * Filled from city; likewise companyLayout, countryLayout, emailLayout, firstNameLayout,
    * lastNameLayout, mobileLayout and phoneLayout take the bare entry name as their argument.
    */
   @NonNull
   public final TextInputLayout cityLayout;

   /**
    * nested binding; ToolbarBinding.bind builds one and throws if a child view is missing
    */
   @NonNull
   public final ToolbarBinding collapsingLayout;

   @NonNull
   public final TextInputLayout companyLayout;

   @NonNull
   public final TextInputLayout countryLayout;

   /**
    * A TextView rather than an input layout, unlike the other entries that hold a text value.
    */
   @NonNull
   public final TextView dateOfBirth;

   @NonNull
   public final TextInputLayout emailLayout;

   @NonNull
   public final TextInputLayout firstNameLayout;

   /**
    * Filled from the gender argument; getCheckedRadioButtonId returns -1 while no button in the
    * group is checked.
    */
   @NonNull
   public final RadioGroup genderGroup;

   /**
    * Visibility set on a Group is copied to each view it references at layout, overriding
    * visibility set on those views one by one.
    */
   @NonNull
   public final Group groupAddress1;

   @NonNull
   public final Group groupAddress2;

   @NonNull
   public final Group groupBirthdate;

   @NonNull
   public final Group groupCity;

   @NonNull
   public final Group groupCompany;

   @NonNull
   public final Group groupCountry;

   @NonNull
   public final Group groupEmail;

   @NonNull
   public final Group groupFirstname;

   @NonNull
   public final Group groupGender;

   @NonNull
   public final Group groupLanguage;

   @NonNull
   public final Group groupLastname;

   @NonNull
   public final Group groupMobile;

   @NonNull
   public final Group groupPassword;

   @NonNull
   public final Group groupPhone;

   @NonNull
   public final Group groupPostcode;

   @NonNull
   public final Group groupRepeatPassword;

   /**
    * Filled from the language argument; getSelectedItemPosition returns -1 while the adapter is
    * empty, and setSelection can fire the item-selected listener.
    */
   @NonNull
   public final AppCompatSpinner languageSpinner;

   @NonNull
   public final TextInputLayout lastNameLayout;

   @NonNull
   public final TextInputLayout mobileLayout;

   /**
    * A ScrollView has a single direct child, and getTop of a nested view is relative to its own
    * parent, not to this view.
    */
   @NonNull
   public final ScrollView scrollView;

   /**
    * Filled from the password argument; the entry for repeating it is passwordConfirmLayout.
    */
   @NonNull
   public final TextInputLayout passwordLayout;

   @NonNull
   public final TextInputLayout phoneLayout;

   /**
    * Filled from the postcode argument, while the matching label and group keep the Postcode name
    * (tvPostcode, groupPostcode).
    */
   @NonNull
   public final TextInputLayout zipCodeLayout;

   /**
    * A TextView rather than a Button; setting an OnClickListener also makes it clickable.
    */
   @NonNull
   public final TextView register;

   /**
    * Filled from the repeatPassword argument; its label and group use the RepeatPassword name.
    */
   @NonNull
   public final TextInputLayout passwordConfirmLayout;

   @NonNull
   public final TextView tvAddress1;

   @NonNull
   public final TextView tvAddress2;

   /**
    * Label of the birthdate entry, whose input is dateOfBirth and whose group is groupBirthdate:
    * three spellings for one entry.
    */
   @NonNull
   public final TextView tvBirthdate;

   @NonNull
   public final TextView tvCity;

   @NonNull
   public final TextView tvCompany;

   @NonNull
   public final TextView tvCountry;

   @NonNull
   public final TextView tvEmail;

   @NonNull
   public final TextView tvFirstname;

   @NonNull
   public final TextView tvGender;

   @NonNull
   public final TextView tvLanguage;

   @NonNull
   public final TextView tvLastname;

   @NonNull
   public final TextView tvMobile;

   @NonNull
   public final TextView tvPassword;

   @NonNull
   public final TextView tvPhone;

   @NonNull
   public final TextView tvPostcode;

   @NonNull
   public final TextView tvRepeatPassword;

   /**
    * arguments are positional and many neighbours share a type (thirteen TextInputLayouts, sixteen
    * Groups, many TextViews), so a swap compiles and binds the wrong view without error
    */
   public RegisterBinding(@NonNull CoordinatorLayout rootView,
                         @NonNull TextInputLayout address1, @NonNull TextInputLayout address2,
                         @NonNull AppBarLayout appBarLayout, @NonNull TextInputLayout city,
                         @NonNull ToolbarBinding toolbarBinding, @NonNull TextInputLayout company,
                         @NonNull TextInputLayout country, @NonNull TextView dateOfBirth,
                         @NonNull TextInputLayout email, @NonNull TextInputLayout firstName,
                         @NonNull RadioGroup gender, @NonNull RadioButton genderFemale,
                         @NonNull RadioButton genderMale, @NonNull Group groupAddress1,
                         @NonNull Group groupAddress2, @NonNull Group groupBirthdate,
                         @NonNull Group groupCity, @NonNull Group groupCompany,
                         @NonNull Group groupCountry, @NonNull Group groupEmail,
                         @NonNull Group groupFirstname, @NonNull Group groupGender,
                         @NonNull Group groupLanguage, @NonNull Group groupLastname,
                         @NonNull Group groupMobile, @NonNull Group groupPassword,
                         @NonNull Group groupPhone, @NonNull Group groupPostcode,
                         @NonNull Group groupRepeatPassword, @NonNull AppCompatSpinner language,
                         @NonNull LinearLayout languageHolder,
                         @NonNull TextInputLayout lastName,
                         @NonNull TextInputLayout mobile, @NonNull ScrollView scrollView,
                         @NonNull TextInputLayout password, @NonNull TextInputLayout phone,
                         @NonNull TextInputLayout postcode, @NonNull TextView register,
                         @NonNull TextInputLayout repeatPassword, @NonNull TextView tvAddress1,
                         @NonNull TextView tvAddress2, @NonNull TextView tvBirthdate,
                         @NonNull TextView tvBirthdateWarning, @NonNull TextView tvCity,
                         @NonNull TextView tvCompany, @NonNull TextView tvCountry,
                         @NonNull TextView tvEmail, @NonNull TextView tvFirstname,
                         @NonNull TextView tvGender, @NonNull TextView tvLanguage,
                         @NonNull TextView tvLastname, @NonNull TextView tvMobile,
                         @NonNull TextView tvPassword, @NonNull TextView tvPhone,
                         @NonNull TextView tvPostcode, @NonNull TextView tvRepeatPassword) {
      this.coordinator = rootView;
      // Assignments follow the field list, not the parameter list; a new view needs a field, a
      // parameter and a line here, and all three must agree.
      this.address1Layout = address1;
      this.address2Layout = address2;
      this.appBarLayout = appBarLayout;
      this.cityLayout = city;
      // The nested ToolbarBinding is stored as collapsingLayout, and the toolbar's views are
      // reached through it.
      this.collapsingLayout = toolbarBinding;
      this.companyLayout = company;
      this.countryLayout = country;
      this.dateOfBirth = dateOfBirth;
      this.emailLayout = email;
      this.firstNameLayout = firstName;
      this.genderGroup = gender;
      this.groupAddress1 = groupAddress1;
      this.groupAddress2 = groupAddress2;
      this.groupBirthdate = groupBirthdate;
      this.groupCity = groupCity;
      this.groupCompany = groupCompany;
      this.groupCountry = groupCountry;
      this.groupEmail = groupEmail;
      this.groupFirstname = groupFirstname;
      this.groupGender = groupGender;
      this.groupLanguage = groupLanguage;
      this.groupLastname = groupLastname;
      this.groupMobile = groupMobile;
      this.groupPassword = groupPassword;
      this.groupPhone = groupPhone;
      this.groupPostcode = groupPostcode;
      this.groupRepeatPassword = groupRepeatPassword;
      this.languageSpinner = language;
      this.lastNameLayout = lastName;
      this.mobileLayout = mobile;
      this.scrollView = scrollView;
      this.passwordLayout = password;
      this.phoneLayout = phone;
      this.zipCodeLayout = postcode;
      this.register = register;
      this.passwordConfirmLayout = repeatPassword;
      this.tvAddress1 = tvAddress1;
      this.tvAddress2 = tvAddress2;
      this.tvBirthdate = tvBirthdate;
      this.tvCity = tvCity;
      this.tvCompany = tvCompany;
      this.tvCountry = tvCountry;
      this.tvEmail = tvEmail;
      this.tvFirstname = tvFirstname;
      this.tvGender = tvGender;
      this.tvLanguage = tvLanguage;
      this.tvLastname = tvLastname;
      this.tvMobile = tvMobile;
      this.tvPassword = tvPassword;
      this.tvPhone = tvPhone;
      this.tvPostcode = tvPostcode;
      this.tvRepeatPassword = tvRepeatPassword;
   }
}
