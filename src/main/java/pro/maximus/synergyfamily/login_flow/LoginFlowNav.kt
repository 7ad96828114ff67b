/*
 * An empty fragment that only inflates the login flow navigation layout.
 */
package pro.maximus.synergyfamily.login_flow

import androidx.fragment.app.Fragment
import pro.maximus.synergyfamily.R

class LoginFlowNav : Fragment(R.layout.fragment_login_flow_nav)
