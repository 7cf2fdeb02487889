package com.zaltavan.calculus1

import androidx.appcompat.app.AppCompatActivity

// Opened by the last button of First. Its label is its title.
class AppPlus : AppCompatActivity()
