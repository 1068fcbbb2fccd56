// Stand-in for Facebook Audience Network (an ad service, not served): an ad.
package com.facebook.ads;

public interface Ad {
}
