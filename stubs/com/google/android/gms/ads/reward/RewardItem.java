// Stand-in for Google Mobile Ads' reward handed to onRewarded: the code reads nothing from it,
// so it carries nothing.
package com.google.android.gms.ads.reward;

public class RewardItem {
}
