/*
 * A fragment that only inflates the fragment_nav layout and adds nothing else.
 */
package pro.maximus.synergyfamily.root

import androidx.fragment.app.Fragment
import pro.maximus.synergyfamily.R

class NavFragment : Fragment(R.layout.fragment_nav)
