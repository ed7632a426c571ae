package com.zenrarex.dealerdispenser.ui.theme

/**
 * The lowercase names that the screens import, for the colours of Color.kt and the Typography of
 * Type.kt. They live in their own file, since a getter of each pair would clash in one file class.
 */
val primary = Primary
val secondary = Secondary
val header = Header
val title = Title
val subTitle2 = SubTitle2
val reddish = Reddish
val white = White
val typography = Typography
