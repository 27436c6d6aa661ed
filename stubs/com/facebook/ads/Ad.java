// SKELETON: compile-only; replace with real code (issue 5)
// Stand-in for the Facebook Audience Network ad SDK (outside code no registry serves).
package com.facebook.ads;

public interface Ad {
}
