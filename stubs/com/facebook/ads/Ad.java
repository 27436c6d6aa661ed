// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
package com.facebook.ads;

public interface Ad {
}
