package com.torrovo.circuit.common.data

/**
 * Holds the application account package names.
 */
enum class AccountPackageName(val packageName: String) {
  /**
   * packageName holds a CamelCase string that differs from the constant name returned by name.
   */
  UNIFY_FREE("UnifyFree"),
  UNIFY_ENTERPRISE("UnifyEnterprise")
}
