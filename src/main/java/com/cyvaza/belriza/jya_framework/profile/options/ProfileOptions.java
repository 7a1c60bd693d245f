/*
 * Translates between the codes stored for profile fields and the strings shown for them. Each
 * field keeps parallel code and value arrays in Android array resources, and each public lookup
 * pairs them and hands off to one of three private linear scans: string code to label, label to
 * code, or int code to label. Nothing is cached, so every call re-reads the arrays through the
 * given Context and gets whatever the current resource configuration supplies. A failed lookup
 * returns the empty string, except masterLanguageValueForCode, which returns null.
 * prependUnlimited adds a localized entry to the front of a caller's list.
 */
package com.cyvaza.belriza.jya_framework.profile.options;

import android.content.Context;

import com.cyvaza.belriza.jya_framework.R;

import java.util.List;

import syvelio.mage.MageSdk;

/**
 * 将所有的选项数组放在一起，方便管理
 */
public class ProfileOptions {
    // /////////////////// 编辑资料 select 显示值///////////////////////////////////

    /**
     * 掌握语言：代号对应的显示值
     *
     * @param second_language
     *            语言代号
     * @return 没有返回"" 有返回value
     */
    public static String masterLanguageValue(Context context,
                                             String second_language) {
        // Appending "" turns a null argument into the text "null", so a missing language gives ""
        // instead of a NullPointerException, unless the code array actually holds "null".
        return valueForCode(masterLanguageCodes(context),
                masterLanguageValues(context), second_language + "");
    }

    /**
     * 求偶条件：学历的Code
     *
     * @return 没有返回"" 有返回 code
     */
    public static String matchEducationCode(Context context, String education) {
        // Reverse lookup: if education equals the value at index i, the code at the same index i
        // is returned. A null education throws NullPointerException inside codeForValue, because
        // it calls equals on the argument.
        return codeForValue(matchEducationCodes(context),
                matchEducationValues(context), education);
    }

    /**
     * 求偶条件：学历值
     *
     * @return 没有返回"" 有返回value
     */
    public static String matchEducationValue(Context context, int education) {
        // String.valueOf turns the int into its decimal text, for example 3 becomes "3", which
        // must match a code entry exactly. A string code such as "03" would not match.
        return valueForCode(matchEducationCodes(context),
                matchEducationValues(context), String.valueOf(education));
    }

    /**
     * 求偶条件：婚姻的Code
     *
     * @return 没有返回"" 有返回 code
     */
    public static String matchMaritalStatusCode(Context context, String maritalStatus) {
        // Uses the match-specific marital arrays, which are separate from
        // maritalStatusCodes/maritalStatusValues, so the same label can map to a different code
        // here.
        return codeForValue(matchMaritalStatusCodes(context),
                matchMaritalStatusValues(context), maritalStatus);
    }

    /**
     * 求偶条件：照片的Code
     *
     * @return 没有返回"" 有返回 code
     */
    public static String matchPhotoCode(Context context, String photo) {
        return codeForValue(matchPhotoCodes(context),
                matchPhotoValues(context), photo);
    }

    /**
     * 求偶条件：性别的Code
     *
     * @return 没有返回"" 有返回 code
     */
    public static String matchSexCode(Context context, String sex) {
        // Matches against matchSexValues and returns the entry at the same index of matchSexCodes.
        // The two arrays must stay in the same order for the result to be right.
        return codeForValue(matchSexCodes(context), matchSexValues(context),
                sex);
    }

    /**
     * 求偶条件：性别值
     *
     * @return 没有返回"" 有返回value
     */
    public static String matchSexValue(Context context, String sex) {
        // Takes the sex code as a String and compares it as is. It is not converted from a number.
        return valueForCode(matchSexCodes(context),
                matchSexValues(context), sex);
    }

    /**
     * Codes here come from an int-array resource and are compared numerically, so no string
     * formatting is involved, unlike the String-code lookups.
     */
    public static String musicalInstrumentPerformanceValueByCode(Context context, int code) {
        // 乐器演奏
        return valueForIntCode(musicalInstrumentPerformanceCodes(context),
                musicalInstrumentPerformanceValues(context), code);
    }

    /**
     * Same numeric path as the instrument lookup: the first index whose int code equals code picks
     * the label, and a code that is absent gives "".
     */
    public static String myPetValueByCode(Context context, int code) {
        // 宠物
        return valueForIntCode(myPetCodes(context), myPetValues(context), code);
    }

    public static String sexValue(Context context, String code) {
        // Passes code straight through. A null code throws NullPointerException, because
        // valueForCode calls code.equals.
        return valueForCode(sexCodes(context), sexValues(context), code);
    }

    public static String smokingCode(Context context, String smoking) {
        // Inverse of smokingValue over the same two arrays, so code → value → code round-trips
        // whenever the entries are unique.
        return codeForValue(smokingCodes(context), smokingValues(context),
                smoking);
    }

    public static String smokingValue(Context context, String code) {
        return valueForCode(smokingCodes(context), smokingValues(context), code);
    }

    public static String constellationCode(Context context, int code) {
        // Returns the label, not a code: the int is matched in constellationCodes and the label
        // comes from constellations (jya_array_constellation). The two arrays come from separately
        // named resources and must have the same length and order.
        return valueForCode(constellationCodes(context),
                constellations(context), code + "");
    }

    public static String eyeColorCode(Context context, String eyeColor) {
        // Label-to-code lookup. The eye color text must match a resource entry exactly, including
        // case and whitespace, because the comparison uses String.equals.
        return codeForValue(eyeColorCodes(context), eyeColorValues(context),
                eyeColor);
    }

    public static String lifeAndRestCode(Context context, String lifeAndRest) {
        // Like the other reverse lookups, a label listed twice resolves to the code at its first
        // index.
        return codeForValue(lifeAndRestCodes(context),
                lifeAndRestValues(context), lifeAndRest);
    }

    public static String familyRankingValueByCode(Context context, int code) {
        // 家中排行
        return valueForCode(familyRankingCodes(context),
                familyRankingValues(context), code + "");
    }

	public static String statureValue(Context context, String value) {
        // 身高
		return valueForCode(statureCodes(context), statureValues(context), value
                + "");
	}

    public static String faithValue(Context context, int faith) {
		// The int faith code is turned into text, for example 5 becomes "5", and matched against
		// the faith string codes.
		return valueForCode(faithCodes(context), faithValues(context), faith + "");
	}

	public static String faithCode(Context context, String faith) {
		// Reverse of faithValue. A label that is not found returns "" rather than a default code.
		return codeForValue(faithCodes(context), faithValues(context), faith);
	}

	public static String statureCode(Context context, String stature) {
		// The stature label is matched as text. A number formatted differently from the resource
		// entry will not be found.
		return codeForValue(statureCodes(context), statureValues(context), stature);
	}

	public static String favoriteFoodValueByCode(Context context, int code) {
		// 最爱
		return valueForIntCode(favoriteFoodCodes(context), favoriteFoodValues(context), code);
	}

	public static String favoriteMusicValueByCode(Context context, int code) {
		// 最爱
		return valueForIntCode(favoriteMusicCodes(context), favoriteMusicValues(context), code);
	}

	public static String favoriteSportValueByCode(Context context, int code) {
		// 最爱
		return valueForIntCode(favoriteSportCodes(context), favoriteSportValues(context), code);
	}

	public static String favoriteTouristDestinationValueByCode(Context context, int code) {
		// 最爱
		return valueForIntCode(favoriteTouristDestinationCodes(context), favoriteTouristDestinationValues(context), code);
	}

	public static String favoriteTouristDestinationLabelByCode(Context context, int code) {
		// 最爱
		return valueForIntCode(favoriteTouristDestinationCodesRaw(context), favoriteTouristDestinationLabels(context), code);
	}

	public static String bloodTypeValue(Context context, int bloodType) {
		// The int is turned into text before the match, for example 1 becomes "1".
		return valueForCode(bloodTypeCodes(context), bloodTypeValues(context), bloodType + "");
	}

	public static String bloodTypeCode(Context context, String bloodType) {
		// Reverse lookup of the blood type label over the same arrays as bloodTypeValue.
		return codeForValue(bloodTypeCodes(context), bloodTypeValues(context), bloodType);
	}

	public static String evaluationFValue(Context context, String code) {
		// The F and M evaluation lookups read separate resource arrays, so the same code can show
		// different text in each.
		return valueForCode(evaluationFCodes(context), evaluationFValues(context), code);
	}

	public static String evaluationFCode(Context context, String value) {
		// Label-to-code lookup over the F evaluation arrays. A null value throws
		// NullPointerException.
		return codeForValue(evaluationFCodes(context), evaluationFValues(context), value);
	}

	public static String evaluationMValue(Context context, String code) {
		// Code-to-label lookup over the M evaluation arrays, which are separate from the F arrays.
		return valueForCode(evaluationMCodes(context), evaluationMValues(context), code);
	}

	public static String evaluationMCode(Context context, String value) {
		// Reverse lookup over the M evaluation arrays.
		return codeForValue(evaluationMCodes(context), evaluationMValues(context), value);
	}

	public static String trendyStyleValueByCode(Context context, int code) {
		// 时尚风格
		return valueForIntCode(trendyStyleCodes(context), trendyStyleValues(context), code);
	}

	public static String hairColorCode(Context context, String value) {
		// Hair color label to code. Pairs with hairColorValue.
		return codeForValue(hairColorCodes(context), hairColorValues(context), value);
	}

	public static String hairstyleCode(Context context, String value) {
		// Hairstyle label to code. Pairs with hairstyleValue.
		return codeForValue(hairstyleCodes(context), hairstyleValues(context), value);
	}

	public static String entertainmentValue(Context context, int code) {
		// Numeric lookup: entertainmentCodes is read with getIntArray.
		return valueForIntCode(entertainmentCodes(context), entertainmentValues(context), code);
	}

	public static String takeExerciseCode(Context context, String value) {
		// Exercise label to code. The inverse is takeExerciseValue.
		return codeForValue(takeExerciseCodes(context), takeExerciseValues(context), value);
	}

    public static String takeExerciseValue(Context context, String value) {
		// Although the parameter is named value, it is matched against the exercise codes and the
		// label is returned.
		return valueForCode(takeExerciseCodes(context), takeExerciseValues(context), value);
	}

	public static String parentTogetherCode(Context context, String value) {
		// Label to code over the parent-together arrays.
		return codeForValue(parentTogetherCodes(context), parentTogetherValues(context), value);
	}

	public static String wantChildrenCode(Context context, String value) {
		// Label to code over the want-children arrays. The inverse is wantChildrenValue, which
		// takes an int.
		return codeForValue(wantChildrenCodes(context), wantChildrenValues(context), value);
	}

    public static String likePetCode(Context context, String value) {
		// Label to code over the like-pet arrays.
		return codeForValue(likePetCodes(context), likePetValues(context), value);
	}

	public static String likePetValue(Context context, int code) {
		// The int is turned into text, for example 4 becomes "4", before it is matched in the
		// like-pet code array.
		return valueForCode(likePetCodes(context), likePetValues(context), code + "");
	}

	public static String charmPartCode(Context context, String value) {
		// Label to code over the charm part arrays.
		return codeForValue(charmPartCodes(context), charmPartValues(context), value);
	}

    public static String featureCode(Context context, String value) {
	        // Label to code over the feature arrays.
	        return codeForValue(featureCodes(context), featureValues(context), value);
	}

	public static String eyeColorValue(Context context, String value) {
		// Although the parameter is named value, it is treated as an eye color code and the label
		// is returned.
		return valueForCode(eyeColorCodes(context), eyeColorValues(context), value);
	}

	public static String featureValue(Context context, String value) {
		// Although the parameter is named value, it is treated as a feature code and the label is
		// returned.
		return valueForCode(featureCodes(context), featureValues(context), value);
	}

	public static String educationCode(Context context, String value) {
		// Label to code over the education arrays. These are distinct from the match-education
		// arrays.
		return codeForValue(educationCodes(context), educationValues(context), value);
	}

	public static String educationValue(Context context, int code) {
		// The int is turned into text before the match, so 2 matches the code entry "2" and not
		// "02".
		return valueForCode(educationCodes(context), educationValues(context), code + "");
	}

	public static String wantChildrenValue(Context context, int code) {
		// The int is turned into text and matched in the want-children codes.
		return valueForCode(wantChildrenCodes(context), wantChildrenValues(context), code + "");
	}

	public static String familyRankingCode(Context context, String value) {
		// Label to code over the family ranking arrays. The inverse, familyRankingValueByCode,
		// takes an int.
		return codeForValue(familyRankingCodes(context), familyRankingValues(context), value);
	}

	public static String charmPartValue(Context context, String code) {
		// Code to label over the charm part arrays. The code is used as text, with no conversion.
		return valueForCode(charmPartCodes(context), charmPartValues(context), code);
	}

	public static String parentTogetherValue(Context context, int code) {
		// The int is turned into text and matched in the parent-together codes.
		return valueForCode(parentTogetherCodes(context), parentTogetherValues(context), code + "");
	}

    public static String lifeAndRestValue(Context context, String code) {
		// Code to label over the life-and-rest arrays. Inverse of lifeAndRestCode.
		return valueForCode(lifeAndRestCodes(context), lifeAndRestValues(context), code);
	}

    public static String maritalStatusCode(Context context, String value) {
        // Label to code over the marital status arrays. These are distinct from the match marital
        // status arrays.
        return codeForValue(maritalStatusCodes(context), maritalStatusValues(context), value);
    }

    public static String maritalStatusValue(Context context, int code) {
        // The int is turned into text before it is matched in maritalStatusCodes.
        return valueForCode(maritalStatusCodes(context), maritalStatusValues(context), code + "");
    }

    public static String drinkCode(Context context, String value) {
        // Label to code over the drink arrays. Inverse of drinkValue.
        return codeForValue(drinkCodes(context), drinkValues(context), value);
    }

    public static String masterLanguageCode(Context context, String code) {
        // Despite the parameter name, code is compared against the language display values, and
        // the matching entry of masterLanguageCodes is returned.
        return codeForValue(masterLanguageCodes(context), masterLanguageValues(context), code);
    }

    // 按语言代号值查找显示值，没有返回 null
    public static String masterLanguageValueForCode(Context context, String code) {
        // Matches against masterLanguageCodeValues, a third array, and returns the entry at the
        // same index in masterLanguageValues. Those two arrays must line up index by index.
        int count = masterLanguageCodeValues(context).length;
        for (int i = 0; i < count; i++) {
            // Each pass calls masterLanguageCodeValues again, which re-reads the resource. A null
            // code throws NullPointerException here.
            if (code.equals(masterLanguageCodeValues(context)[i])) {
                return masterLanguageValues(context)[i];
            }
        }
        // Unlike the shared helpers, a failed lookup returns null, so callers must check for null
        // instead of "".
        return null;
    }

	public static String hairColorValue(Context context, String value) {
		// Although the parameter is named value, it is treated as a hair color code and the label
		// is returned.
		return valueForCode(hairColorCodes(context), hairColorValues(context), value);
	}

	public static String hairstyleValue(Context context, String value) {
		// Treats value as a hairstyle code and returns its label.
		return valueForCode(hairstyleCodes(context), hairstyleValues(context), value);
	}

	public static String drinkValue(Context context, String value) {
		// Treats value as a drink code and returns its label.
		return valueForCode(drinkCodes(context), drinkValues(context), value);
	}

    public static String matchMaritalStatusValue(Context context, int maritalStatus) {
        // The int is turned into text and matched against the match-specific marital codes.
        return valueForCode(matchMaritalStatusCodes(context), matchMaritalStatusValues(context), maritalStatus + "");
    }

    public static String matchPhotoValue(Context context, int photo) {
        // The int is turned into text and matched against the match photo codes.
        return valueForCode(matchPhotoCodes(context), matchPhotoValues(context), photo + "");
    }

    /**
     * Scans codes from index 0 and returns values at the first equal index, so a duplicated code
     * always resolves to its earliest entry. With codes {"1","2"}, values {"A","B"} and code "2",
     * it matches at i=1 and returns "B". An empty codes array returns "" right away. values must
     * be at least as long as codes, or a match past its end throws ArrayIndexOutOfBoundsException.
     */
    private static String valueForCode(String[] codes, String[] values, String code) {
        for (int i = 0; i < codes.length; i++) {
            // code is the receiver of equals, so a null code throws NullPointerException, while
            // null array entries simply fail to match.
            if (code.equals(codes[i])) {
                return values[i];
            }
        }
        return "";
    }

    /**
     * Mirror of valueForCode: it scans values and returns codes at the first equal index. With
     * values {"A","B"} and value "A", it matches at i=0 and returns codes[0]. The loop is bounded
     * by values.length, so codes must be at least that long.
     */
    private static String codeForValue(String[] codes, String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (value.equals(values[i])) {
                return codes[i];
            }
        }
        return "";
    }

    /**
     * Integer version of valueForCode, comparing with ==. The int-array resources it receives come
     * from getIntArray, so no parsing or string formatting happens.
     */
    private static String valueForIntCode(int[] codes, String[] values, int code) {
        for (int i = 0; i < codes.length; i++) {
            if (code == codes[i]) {
                return values[i];
            }
        }
        return "";
    }

    // //////////////////////////////////数组信息在下面//////////////////////////////////////////////////////////////////

    public static String[] constellations(Context context) {
        // Unlike the other arrays, this reads the jya_array_constellation resource.
        // constellationCode pairs it with constellationCodes.
        return stringArray(context, R.array.jya_array_constellation);
    }

    public static String[] musicalInstrumentPerformanceValues(Context context) {
        return stringArray(context, R.array.jya_profile_musical_instrument_performance_value);
    }

    public static String[] bloodTypeValues(Context context) {
        return stringArray(context, R.array.jya_profile_blood_type_value);
    }

    public static String[] myPetValues(Context context) {
        return stringArray(context, R.array.jya_profile_my_pet_value);
    }

    public static String[] evaluationFCodes(Context context) {
        // The F and M evaluation options live in separate code and value resources.
        return stringArray(context, R.array.jya_profile_evaluation_f_code);
    }

    public static String[] evaluationFValues(Context context) {
        return stringArray(context, R.array.jya_profile_evaluation_f_value);
    }

    public static String[] evaluationMCodes(Context context) {
        return stringArray(context, R.array.jya_profile_evaluation_m_code);
    }

    public static String[] evaluationMValues(Context context) {
        return stringArray(context, R.array.jya_profile_evaluation_m_value);
    }

    public static String[] statureCodes(Context context) {
        // Stature codes are strings, so statureValue and statureCode compare them textually.
        return stringArray(context, R.array.jya_profile_stature_code);
    }

    public static String[] statureValues(Context context) {
        return stringArray(context, R.array.jya_profile_stature_value);
    }

    public static String[] educationCodes(Context context) {
        return stringArray(context, R.array.jya_profile_education_code);
    }

    public static String[] educationValues(Context context) {
        return stringArray(context, R.array.jya_profile_education_value);
    }

    public static String[] takeExerciseCodes(Context context) {
        return stringArray(context, R.array.jya_profile_take_exercise_code);
    }

    public static String[] takeExerciseValues(Context context) {
        return stringArray(context, R.array.jya_profile_take_exercise_value);
    }

    public static String[] hairstyleCodes(Context context) {
        return stringArray(context, R.array.jya_profile_hairstyle_code);
    }

    public static String[] hairstyleValues(Context context) {
        return stringArray(context, R.array.jya_profile_hairstyle_value);
    }

    public static String[] wantChildrenCodes(Context context) {
        return stringArray(context, R.array.jya_profile_want_children_code);
    }

    public static String[] wantChildrenValues(Context context) {
        return stringArray(context, R.array.jya_profile_want_children_value);
    }

    public static int[] trendyStyleCodes(Context context) {
        // Read with getIntArray, so the matching lookup uses valueForIntCode rather than a string
        // comparison.
        return intArray(context, R.array.jya_profile_trendy_style_code);
    }

    public static String[] trendyStyleValues(Context context) {
        return stringArray(context, R.array.jya_profile_trendy_style_value);
    }

    public static String[] familyRankingCodes(Context context) {
        return stringArray(context, R.array.jya_profile_family_ranking_code);
    }

    public static String[] familyRankingValues(Context context) {
        return stringArray(context, R.array.jya_profile_family_ranking_value);
    }

    public static String[] hairColorCodes(Context context) {
        return stringArray(context, R.array.jya_profile_hair_color_code);
    }

    public static String[] faithValues(Context context) {
        return stringArray(context, R.array.jya_profile_faith_value);
    }

    public static String[] hairColorValues(Context context) {
        return stringArray(context, R.array.jya_profile_hair_color_value);
    }

    public static String[] eyeColorCodes(Context context) {
        return stringArray(context, R.array.jya_profile_eye_color_code);
    }

    public static String[] eyeColorValues(Context context) {
        return stringArray(context, R.array.jya_profile_eye_color_value);
    }

    public static String[] lifeAndRestCodes(Context context) {
        return stringArray(context, R.array.jya_profile_life_and_rest_code);
    }

    public static String[] lifeAndRestValues(Context context) {
        return stringArray(context, R.array.jya_profile_life_and_rest_value);
    }

    public static String[] sexCodes(Context context) {
        return stringArray(context, R.array.jya_profile_sex_code);
    }

    public static String[] sexValues(Context context) {
        return stringArray(context, R.array.jya_profile_sex_value);
    }

    public static String[] smokingCodes(Context context) {
        return stringArray(context, R.array.jya_profile_smoking_code);
    }

    public static String[] smokingValues(Context context) {
        return stringArray(context, R.array.jya_profile_smoking_value);
    }

    public static String[] faithCodes(Context context) {
        return stringArray(context, R.array.jya_profile_faith_code);
    }

    public static String[] constellationCodes(Context context) {
        return stringArray(context, R.array.jya_profile_constellation_code);
    }

    public static String[] drinkCodes(Context context) {
        return stringArray(context, R.array.jya_profile_drink_code);
    }

    public static String[] drinkValues(Context context) {
        return stringArray(context, R.array.jya_profile_drink_value);
    }

    public static int[] favoriteFoodCodes(Context context) {
        // An int-array resource, matched numerically by favoriteFoodValueByCode.
        return intArray(context, R.array.jya_profile_favorite_food_code);
    }

    public static String[] favoriteFoodValues(Context context) {
        return stringArray(context, R.array.jya_profile_favorite_food_value);
    }

    public static int[] favoriteMusicCodes(Context context) {
        return intArray(context, R.array.jya_profile_favorite_music_code);
    }

    public static String[] favoriteMusicValues(Context context) {
        return stringArray(context, R.array.jya_profile_favorite_music_value);
    }

    public static int[] favoriteSportCodes(Context context) {
        return intArray(context, R.array.jya_profile_favorite_sport_code);
    }

    public static String[] favoriteSportValues(Context context) {
        return stringArray(context, R.array.jya_profile_favorite_sport_value);
    }

    public static int[] favoriteTouristDestinationCodes(Context context) {
        return intArray(context, R.array.jya_profile_favorite_tourist_destination_code);
    }

    public static String[] favoriteTouristDestinationValues(Context context) {
        return stringArray(context, R.array.jya_profile_favorite_tourist_destination_value);
    }

    public static int[] favoriteTouristDestinationCodesRaw(Context context) {
        // Loads the same resource id as favoriteTouristDestinationCodes, so both return the same
        // contents.
        return intArray(context, R.array.jya_profile_favorite_tourist_destination_code);
    }

    public static String[] favoriteTouristDestinationLabels(Context context) {
        // Loads the same resource id as favoriteTouristDestinationValues.
        return stringArray(context, R.array.jya_profile_favorite_tourist_destination_value);
    }

    public static String[] bloodTypeCodes(Context context) {
        return stringArray(context, R.array.jya_profile_blood_type_code);
    }

    public static String[] matchEducationCodes(Context context) {
        // Match-condition education codes, kept apart from the profile's own education arrays.
        return stringArray(context, R.array.jya_profile_match_education_code);
    }

    public static String[] matchEducationValues(Context context) {
        return stringArray(context, R.array.jya_profile_match_education_value);
    }

    public static String[] matchMaritalStatusCodes(Context context) {
        return stringArray(context, R.array.jya_profile_match_marital_status_code);
    }

    public static String[] matchMaritalStatusValues(Context context) {
        return stringArray(context, R.array.jya_profile_match_marital_status_value);
    }

    public static String[] datingStatusCodes(Context context) {
        return stringArray(context, R.array.jya_profile_dating_status_code);
    }

    public static String[] datingStatusValues(Context context) {
        return stringArray(context, R.array.jya_profile_dating_status_value);
    }

    public static String[] matchSexValues(Context context) {
        return stringArray(context, R.array.jya_profile_match_sex_value);
    }

    public static String[] matchSexCodes(Context context) {
        return stringArray(context, R.array.jya_profile_match_sex_code);
    }

    public static String[] matchPhotoCodes(Context context) {
        return stringArray(context, R.array.jya_profile_match_photo_code);
    }

    public static String[] matchPhotoValues(Context context) {
        return stringArray(context, R.array.jya_profile_match_photo_value);
    }

    // /////////////////////////////////////////单身状态///////////////////////////////////////////////////////////////
    public static String[] maritalStatusCodes(Context context) {
        // Profile marital status codes, distinct from matchMaritalStatusCodes.
        return stringArray(context, R.array.jya_profile_marital_status_code);
    }

    public static String[] maritalStatusValues(Context context) {
        return stringArray(context, R.array.jya_profile_marital_status_value);
    }

    // //////////////////////////////////////////生存状况//////////////////////////////////////////////////////////////
    public static String[] parentTogetherCodes(Context context) {
        return stringArray(context, R.array.jya_profile_parent_together_code);
    }

    public static String[] parentTogetherValues(Context context) {
        return stringArray(context, R.array.jya_profile_parent_together_value);
    }

    // //////////////////////////////////////////生活状态//////////////////////////////////////////////////////////////
    public static int[] myPetCodes(Context context) {
        // Pet codes are an int array, while likePetCodes below is a string array, so the two pet
        // lookups take different paths.
        return intArray(context, R.array.jya_profile_my_pet_code);
    }

    public static int[] musicalInstrumentPerformanceCodes(Context context) {
        return intArray(context, R.array.jya_profile_musical_instrument_performance_code);
    }

    // //////////////////////////////////////////////语言///////////////////////////////////////////////////////////////
    public static String[] masterLanguageCodes(Context context) {
        return stringArray(context, R.array.jya_profile_master_the_language_code);
    }

    public static String[] masterLanguageCodeValues(Context context) {
        // Used only by masterLanguageValueForCode as its matching array. The other language
        // lookups match on masterLanguageCodes instead.
        return stringArray(context, R.array.jya_profile_master_the_language_code_value);
    }

    public static String[] masterLanguageValues(Context context) {
        return stringArray(context, R.array.jya_profile_master_the_language_value);
    }

    // //////////////////////////////////魅惑部位///////////////////////////////////////////////////////////////
    public static String[] charmPartCodes(Context context) {
        return stringArray(context, R.array.jya_profile_charm_part_code);
    }

    public static String[] charmPartValues(Context context) {
        return stringArray(context, R.array.jya_profile_charm_part_value);
    }

    // //////////////////////////////////个性特征///////////////////////////////////////////////////////////////
    public static String[] featureCodes(Context context) {
        return stringArray(context, R.array.jya_profile_feature_code);
    }

    public static String[] featureValues(Context context) {
        return stringArray(context, R.array.jya_profile_feature_value);
    }

    public static int[] entertainmentCodes(Context context) {
        // An int-array resource, matched by entertainmentValue through valueForIntCode.
        return intArray(context, R.array.jya_profile_entertainment_code);
    }

    public static String[] entertainmentValues(Context context) {
        return stringArray(context, R.array.jya_profile_entertainment_value);
    }

    // //////////////////////////////////宠物///////////////////////////////////////////////////////////////////
    public static String[] likePetCodes(Context context) {
        // A string array, so likePetValue must turn its int argument into text before matching.
        return stringArray(context, R.array.jya_profile_like_pet_code);
    }

    public static String[] likePetValues(Context context) {
        return stringArray(context, R.array.jya_profile_like_pet_value);
    }

    private static String[] stringArray(Context context, int ResId) {
        // Every array accessor funnels through here. Resources.getStringArray throws
        // Resources.NotFoundException if the id does not resolve in the Context's resources.
        return context.getResources().getStringArray(ResId);
    }

    private static int[] intArray(Context context, int ResId) {
        // Resources.getIntArray reads an integer-array resource. An id that does not resolve
        // throws Resources.NotFoundException.
        return context.getResources().getIntArray(ResId);
    }

    public static List<String> prependUnlimited(List<String> list) {
        // Inserts at index 0 and shifts the existing items right, so the list must support
        // add(int, E). A fixed-size list such as one from Arrays.asList throws
        // UnsupportedOperationException. The string comes from the application returned by
        // MageSdk, not a passed Context, and each call inserts another copy.
        list.add(0, MageSdk.getInstance().getApplication().getResources().getString(R.string.jya_unlimited));
        // Returns the same list it was given, now changed in place, so the caller's reference
        // already shows the new first entry.
        return list;
    }
}
