package com.pelreto.rudoplaylist.ui.main

import androidx.fragment.app.Fragment

/**
 * Declares no members of its own; all behaviour is inherited from Fragment.
 */
class MainFragment : Fragment()
