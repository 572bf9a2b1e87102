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
public final class ContentBinding {
   /**
    * gets the rootView argument, not a parameter of the same name
    */
   @NonNull
   public final CoordinatorLayout coordinator;

   @NonNull
   public final TextInputLayout address1Layout;

   @NonNull
   public final TextInputLayout address2Layout;

   @NonNull
   public final AppBarLayout appBarLayout;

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

   @NonNull
   public final TextView dateOfBirth;

   @NonNull
   public final TextInputLayout emailLayout;

   @NonNull
   public final TextInputLayout firstNameLayout;

   @NonNull
   public final RadioGroup optionGroup;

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
   public final Group thirteenthGroup;

   @NonNull
   public final Group groupPhone;

   @NonNull
   public final Group groupPostcode;

   @NonNull
   public final Group sixteenthGroup;

   @NonNull
   public final AppCompatSpinner spinner;

   @NonNull
   public final TextInputLayout lastNameLayout;

   @NonNull
   public final TextInputLayout mobileLayout;

   @NonNull
   public final ScrollView scrollView;

   @NonNull
   public final TextInputLayout passwordLayout;

   @NonNull
   public final TextInputLayout phoneLayout;

   @NonNull
   public final TextInputLayout zipCodeLayout;

   @NonNull
   public final TextView register;

   @NonNull
   public final TextInputLayout passwordConfirmLayout;

   @NonNull
   public final TextView labelOne;

   @NonNull
   public final TextView labelTwo;

   @NonNull
   public final TextView labelThree;

   @NonNull
   public final TextView labelFour;

   @NonNull
   public final TextView labelFive;

   @NonNull
   public final TextView labelSix;

   @NonNull
   public final TextView labelSeven;

   @NonNull
   public final TextView labelEight;

   @NonNull
   public final TextView labelNine;

   @NonNull
   public final TextView labelTen;

   @NonNull
   public final TextView labelEleven;

   @NonNull
   public final TextView labelTwelve;

   @NonNull
   public final TextView labelThirteen;

   @NonNull
   public final TextView labelFourteen;

   @NonNull
   public final TextView labelFifteen;

   @NonNull
   public final TextView labelSixteen;

   /**
    * arguments are positional and many neighbours share a type (thirteen TextInputLayouts, sixteen
    * Groups, many TextViews), so a swap compiles and binds the wrong view without error
    */
   public ContentBinding(@NonNull CoordinatorLayout rootView,
                         @NonNull TextInputLayout firstInput, @NonNull TextInputLayout secondInput,
                         @NonNull AppBarLayout appBar, @NonNull TextInputLayout thirdInput,
                         @NonNull ToolbarBinding toolbarBinding, @NonNull TextInputLayout fourthInput,
                         @NonNull TextInputLayout fifthInput, @NonNull TextView titleText,
                         @NonNull TextInputLayout sixthInput, @NonNull TextInputLayout seventhInput,
                         @NonNull RadioGroup optionGroup, @NonNull RadioButton firstOption,
                         @NonNull RadioButton secondOption, @NonNull Group firstGroup,
                         @NonNull Group secondGroup, @NonNull Group thirdGroup,
                         @NonNull Group fourthGroup, @NonNull Group fifthGroup,
                         @NonNull Group sixthGroup, @NonNull Group seventhGroup,
                         @NonNull Group eighthGroup, @NonNull Group ninthGroup,
                         @NonNull Group tenthGroup, @NonNull Group eleventhGroup,
                         @NonNull Group twelfthGroup, @NonNull Group thirteenthGroup,
                         @NonNull Group fourteenthGroup, @NonNull Group fifteenthGroup,
                         @NonNull Group sixteenthGroup, @NonNull AppCompatSpinner spinner,
                         @NonNull LinearLayout terminalTextContainer,
                         @NonNull TextInputLayout eighthInput,
                         @NonNull TextInputLayout ninthInput, @NonNull ScrollView scrollView,
                         @NonNull TextInputLayout tenthInput, @NonNull TextInputLayout eleventhInput,
                         @NonNull TextInputLayout twelfthInput, @NonNull TextView subtitleText,
                         @NonNull TextInputLayout thirteenthInput, @NonNull TextView labelOne,
                         @NonNull TextView labelTwo, @NonNull TextView labelThree,
                         @NonNull TextView terminalTitle, @NonNull TextView labelFour,
                         @NonNull TextView labelFive, @NonNull TextView labelSix,
                         @NonNull TextView labelSeven, @NonNull TextView labelEight,
                         @NonNull TextView labelNine, @NonNull TextView labelTen,
                         @NonNull TextView labelEleven, @NonNull TextView labelTwelve,
                         @NonNull TextView labelThirteen, @NonNull TextView labelFourteen,
                         @NonNull TextView labelFifteen, @NonNull TextView labelSixteen) {
      this.coordinator = rootView;
      this.address1Layout = firstInput;
      this.address2Layout = secondInput;
      this.appBarLayout = appBar;
      this.cityLayout = thirdInput;
      this.collapsingLayout = toolbarBinding;
      this.companyLayout = fourthInput;
      this.countryLayout = fifthInput;
      this.dateOfBirth = titleText;
      this.emailLayout = sixthInput;
      this.firstNameLayout = seventhInput;
      this.optionGroup = optionGroup;
      this.groupAddress1 = firstGroup;
      this.groupAddress2 = secondGroup;
      this.groupBirthdate = thirdGroup;
      this.groupCity = fourthGroup;
      this.groupCompany = fifthGroup;
      this.groupCountry = sixthGroup;
      this.groupEmail = seventhGroup;
      this.groupFirstname = eighthGroup;
      this.groupGender = ninthGroup;
      this.groupLanguage = tenthGroup;
      this.groupLastname = eleventhGroup;
      this.groupMobile = twelfthGroup;
      this.thirteenthGroup = thirteenthGroup;
      this.groupPhone = fourteenthGroup;
      this.groupPostcode = fifteenthGroup;
      this.sixteenthGroup = sixteenthGroup;
      this.spinner = spinner;
      this.lastNameLayout = eighthInput;
      this.mobileLayout = ninthInput;
      this.scrollView = scrollView;
      this.passwordLayout = tenthInput;
      this.phoneLayout = eleventhInput;
      this.zipCodeLayout = twelfthInput;
      this.register = subtitleText;
      this.passwordConfirmLayout = thirteenthInput;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
      this.labelSeven = labelSeven;
      this.labelEight = labelEight;
      this.labelNine = labelNine;
      this.labelTen = labelTen;
      this.labelEleven = labelEleven;
      this.labelTwelve = labelTwelve;
      this.labelThirteen = labelThirteen;
      this.labelFourteen = labelFourteen;
      this.labelFifteen = labelFifteen;
      this.labelSixteen = labelSixteen;
   }
}
