// SKELETON: compile-only; replace with real code (issue 7)
package com.ralnevo.privateme.business.db;

public class DbTable {
}
