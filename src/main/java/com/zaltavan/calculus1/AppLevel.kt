package com.zaltavan.calculus1

import androidx.appcompat.app.AppCompatActivity

// Opened by the first button of First. Its label is its title.
class AppLevel : AppCompatActivity()
