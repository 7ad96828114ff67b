package pro.maximus.synergyfamily

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each tab its own NavHostFragment (one graph each, the menu item ids being the graph ids),
 * so every tab keeps its own back stack. Only the selected tab's host is attached; its controller
 * is published. Back on another tab's first screen returns to the first tab.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    val tags = mutableMapOf<Int, String>()
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val host = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = host.navController.graph.id
        if (index == 0) firstGraphId = graphId
        tags[graphId] = tag
        if (selectedItemId == graphId) {
            selectedNavController.value = host.navController
            fragmentManager.beginTransaction().attach(host).setPrimaryNavigationFragment(host).commitNow()
        } else {
            fragmentManager.beginTransaction().detach(host).commitNow()
        }
        // A deep link that one of the graphs handles opens its tab.
        if (host.navController.handleDeepLink(intent) && selectedItemId != graphId) {
            selectedItemId = graphId
        }
    }

    val firstTag = tags.getValue(firstGraphId)
    var selectedTag = tags.getValue(selectedItemId)

    setOnItemSelectedListener { item ->
        if (fragmentManager.isStateSaved) return@setOnItemSelectedListener false
        val newTag = tags[item.itemId] ?: return@setOnItemSelectedListener false
        if (newTag == selectedTag) return@setOnItemSelectedListener false
        // Back to the first tab alone, then, for another tab, a step above it that Back undoes.
        fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        if (newTag != firstTag) {
            fragmentManager.beginTransaction()
                .attach(selected)
                .setPrimaryNavigationFragment(selected)
                .detach(fragmentManager.findFragmentByTag(firstTag)!!)
                .addToBackStack(firstTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedTag = newTag
        selectedNavController.value = selected.navController
        true
    }

    // Choosing the tab that is already selected returns it to its first screen.
    setOnItemReselectedListener { item ->
        val host = fragmentManager.findFragmentByTag(tags.getValue(item.itemId)) as NavHostFragment
        val controller = host.navController
        controller.popBackStack(controller.graph.startDestination, false)
    }

    // Back from another tab's first screen pops the entry above and lands on the first tab.
    fragmentManager.addOnBackStackChangedListener {
        val onBackStack = (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == firstTag }
        if (selectedTag != firstTag && !onBackStack) {
            selectedItemId = firstGraphId
        }
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) controller.navigate(controller.graph.id)
        }
    }
    return selectedNavController
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    val host = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, host, tag).commitNow()
    return host
}
