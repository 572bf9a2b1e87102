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
   public final TextInputLayout firstInput;

   @NonNull
   public final TextInputLayout secondInput;

   @NonNull
   public final AppBarLayout appBar;

   @NonNull
   public final TextInputLayout thirdInput;

   /**
    * nested binding; ToolbarBinding.bind builds one and throws if a child view is missing
    */
   @NonNull
   public final ToolbarBinding toolbarBinding;

   @NonNull
   public final TextInputLayout fourthInput;

   @NonNull
   public final TextInputLayout fifthInput;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final TextInputLayout sixthInput;

   @NonNull
   public final TextInputLayout seventhInput;

   @NonNull
   public final RadioGroup optionGroup;

   @NonNull
   public final Group firstGroup;

   @NonNull
   public final Group secondGroup;

   @NonNull
   public final Group thirdGroup;

   @NonNull
   public final Group fourthGroup;

   @NonNull
   public final Group fifthGroup;

   @NonNull
   public final Group sixthGroup;

   @NonNull
   public final Group seventhGroup;

   @NonNull
   public final Group eighthGroup;

   @NonNull
   public final Group ninthGroup;

   @NonNull
   public final Group tenthGroup;

   @NonNull
   public final Group eleventhGroup;

   @NonNull
   public final Group twelfthGroup;

   @NonNull
   public final Group thirteenthGroup;

   @NonNull
   public final Group fourteenthGroup;

   @NonNull
   public final Group fifteenthGroup;

   @NonNull
   public final Group sixteenthGroup;

   @NonNull
   public final AppCompatSpinner spinner;

   @NonNull
   public final TextInputLayout eighthInput;

   @NonNull
   public final TextInputLayout ninthInput;

   @NonNull
   public final ScrollView scrollView;

   @NonNull
   public final TextInputLayout tenthInput;

   @NonNull
   public final TextInputLayout eleventhInput;

   @NonNull
   public final TextInputLayout twelfthInput;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextInputLayout thirteenthInput;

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
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.appBar = appBar;
      this.thirdInput = thirdInput;
      this.toolbarBinding = toolbarBinding;
      this.fourthInput = fourthInput;
      this.fifthInput = fifthInput;
      this.titleText = titleText;
      this.sixthInput = sixthInput;
      this.seventhInput = seventhInput;
      this.optionGroup = optionGroup;
      this.firstGroup = firstGroup;
      this.secondGroup = secondGroup;
      this.thirdGroup = thirdGroup;
      this.fourthGroup = fourthGroup;
      this.fifthGroup = fifthGroup;
      this.sixthGroup = sixthGroup;
      this.seventhGroup = seventhGroup;
      this.eighthGroup = eighthGroup;
      this.ninthGroup = ninthGroup;
      this.tenthGroup = tenthGroup;
      this.eleventhGroup = eleventhGroup;
      this.twelfthGroup = twelfthGroup;
      this.thirteenthGroup = thirteenthGroup;
      this.fourteenthGroup = fourteenthGroup;
      this.fifteenthGroup = fifteenthGroup;
      this.sixteenthGroup = sixteenthGroup;
      this.spinner = spinner;
      this.eighthInput = eighthInput;
      this.ninthInput = ninthInput;
      this.scrollView = scrollView;
      this.tenthInput = tenthInput;
      this.eleventhInput = eleventhInput;
      this.twelfthInput = twelfthInput;
      this.subtitleText = subtitleText;
      this.thirteenthInput = thirteenthInput;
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
